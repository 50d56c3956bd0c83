package soundsettings;

/**
 * List model for the sound settings row; it carries no data, SoundSettingsAdapterDelegate matches it by type.
 */
public final class SoundSettingsItem {
}
