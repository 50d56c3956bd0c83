/*
 * Declares where the app's signing certificate digests and its installer package name come from;
 * each certificate is one SignatureInfo holding two encodings of the same SHA-1.
 */
package signing;

import java.util.List;

/**
 * The signing certificates of the installed app and the package that installed it ("" when none
 * is known).
 */
public interface SignatureProvider {

    /**
     * One entry per signing certificate.
     */
    List<SignatureInfo> getSignatureInfos();

    String getInstallerPackageName2();

    /**
     * The SHA-1 of one signing certificate, as Base64 and as uppercase hex.
     */
    final class SignatureInfo {
        private final String base64Sha1;
        private final String hexSha1;

        public SignatureInfo(String base64Sha1, String hexSha1) {
            this.base64Sha1 = base64Sha1;
            this.hexSha1 = hexSha1;
        }

        public String getBase64Sha1() {
            return base64Sha1;
        }

        public String getHexSha1() {
            return hexSha1;
        }
    }
}
