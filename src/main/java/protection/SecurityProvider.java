/*
 * Single accessor interface; implementations return the SignatureProvider to use.
 */
package protection;

import signing.SignatureProvider;

/**
 * Gives the reader of the app's signatures and installer.
 */
public interface SecurityProvider {

    SignatureProvider getSignatureProvider();
}
