package installation;

/**
 * The id that tells this installation of the app apart, created once and kept in preferences.
 */
public interface InstallationId {
}
