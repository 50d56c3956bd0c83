package common;

/**
 * What a subclass of app.receiver.ReceiverRegistry hands to it at construction; the registry only
 * keeps it (in its protected callback field) for the subclass's own use.
 */
public interface ReceiverCallback {
}
