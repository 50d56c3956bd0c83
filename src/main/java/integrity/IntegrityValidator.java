package integrity;

import java.util.List;
import java.util.Set;

import app.security.IntegrityChecker;
import hash.HashCalculator;
import signing.SignatureProvider;
import toast.Toaster;

/**
 * Checks that the running APK is this app: the SHA-256 of its package name must be the expected
 * hash, one signing certificate's SHA-256 (of its hex SHA-1) must be in the known list, and the
 * installer must not be banned. A failed check is reported, and the app must quit when the
 * configured action is "quit". Nothing is checked while the callbacks say it is disabled.
 */
public final class IntegrityValidator implements IntegrityChecker {

    private final Callbacks callbacks;
    private final boolean debug;
    private final String packageName;
    private final String packageNameHash;
    private final HashCalculator hashCalculator;
    private final SignatureProvider signatureProvider;
    private final List<String> signatureHashes;
    private final Toaster toaster;

    public IntegrityValidator(Callbacks callbacks, boolean debug, String packageName, String packageNameHash,
                              HashCalculator hashCalculator, SignatureProvider signatureProvider,
                              List<String> signatureHashes, Toaster toaster) {
        this.callbacks = callbacks;
        this.debug = debug;
        this.packageName = packageName;
        this.packageNameHash = packageNameHash;
        this.hashCalculator = hashCalculator;
        this.signatureProvider = signatureProvider;
        this.signatureHashes = signatureHashes;
        this.toaster = toaster;
    }

    @Override
    public RequiredAction check() {
        if (!callbacks.isEnabled()) {
            return RequiredAction.NO_ACTION_REQUIRED;
        }
        final ValidationResult result = validate();
        if (result == ValidationResult.VALID) {
            return RequiredAction.NO_ACTION_REQUIRED;
        }
        callbacks.reportError(new SecurityException("APK not valid: " + result));
        if (debug) {
            toaster.toast("APK not valid: " + result, true);
        }
        return "quit".equals(callbacks.getInvalidApkAction())
                ? RequiredAction.NEED_TO_QUIT_APP
                : RequiredAction.NO_ACTION_REQUIRED;
    }

    private ValidationResult validate() {
        if (!hashCalculator.sha256(packageName).equals(packageNameHash)) {
            return ValidationResult.NOT_VALID_PACKAGE_NAME;
        }
        boolean signed = false;
        for (SignatureProvider.SignatureInfo signatureInfo : signatureProvider.getSignatureInfos()) {
            signed |= signatureHashes.contains(hashCalculator.sha256(signatureInfo.getHexSha1()));
        }
        if (!signed) {
            return ValidationResult.NOT_VALID_SIGNATURE;
        }
        if (callbacks.getBannedInstallerPackageNames().contains(signatureProvider.getInstallerPackageName2())) {
            return ValidationResult.NOT_VALID_INSTALLER;
        }
        return ValidationResult.VALID;
    }

    /**
     * Read on every check: whether checking is on, the action for an invalid APK, where a failure
     * is reported, and the installers that are not allowed.
     */
    public interface Callbacks {
        boolean isEnabled();

        String getInvalidApkAction();

        void reportError(Exception exception);

        Set<String> getBannedInstallerPackageNames();
    }
}
