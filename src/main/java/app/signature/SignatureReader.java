/*
 * Reads the app's own signing certificates and its installer package through PackageManager.
 * getSignatureInfos picks the flag and signer array that suit the API level, hashes each
 * certificate with SHA-1 and returns a Base64 form and an uppercase hex form for each one, with
 * the nested HexFormatter doing the hex step. getInstallerPackageName2 prefers the install-source
 * API and falls back to the older call. PackageManager and the package name are resolved lazily
 * from the context and then reused.
 */
package app.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import signing.SignatureProvider;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Give access to the signature of the Android application.
 */
public final class SignatureReader implements SignatureProvider {

    public static final HexFormatter HEX_FORMATTER = new HexFormatter();
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private final Context context;

    /**
     * Resolved on the first getValue call and then reused by both public methods.
     */
    private final Lazy<PackageManager> packageManager = LazyKt.lazy(new Function0<PackageManager>() {
        @Override
        public PackageManager invoke() {
            return context.getPackageManager();
        }
    });
    private final Lazy<String> packageName = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return context.getPackageName();
        }
    });

    public SignatureReader(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /*
    getSignatureInfos
     */

    @Override
    @SuppressLint("PackageManagerGetSignatures")
    @NotNull
    public List<SignatureInfo> getSignatureInfos() {
        final List<SignatureInfo> result = new ArrayList<SignatureInfo>();
        try {
            final PackageInfo packageInfo = packageManager
                    .getValue()
                    .getPackageInfo(packageName.getValue(), getSignatureFlags());


            final List<byte[]> signatureBytes = collectSignatureBytes(packageInfo);

            for (byte[] bytes : signatureBytes) {
                // A new digest is made per certificate. "SHA" names SHA-1, which gives 20 bytes,
                // so the hex form has 40 characters; Base64.DEFAULT also appends a line break.
                final MessageDigest signatureMessageDigest = MessageDigest.getInstance("SHA");
                signatureMessageDigest.update(bytes);
                final byte[] signatureShaByteArray = signatureMessageDigest.digest();
                final String signaturesSha = Base64.encodeToString(signatureShaByteArray, Base64.DEFAULT);
                final String signatureSha1 = HEX_FORMATTER.hexOf(signatureShaByteArray);
                SignatureInfo signatureInfo = new SignatureInfo(signaturesSha, signatureSha1);
                result.add(signatureInfo);
            }
        } catch (final Exception e) {
            // The failure is logged and the list built so far is returned, so callers may get
            // fewer entries or an empty list instead of an exception.
            Log.e("jm/debug", "Oops. Error: " + e);
        }
        return result;
    }

    private List<byte[]> collectSignatureBytes(@NotNull final PackageInfo packageInfo) {
        final List<byte[]> signatureBytes = new ArrayList<byte[]>();
        for (final Signature signature : getSignatures(packageInfo)) {
            signatureBytes.add(signature.toByteArray());
        }
        return signatureBytes;
    }

    /**
     * From P on, signingInfo is used when present; otherwise, and before P, the older signatures
     * array is used. A null array makes the loop in collectSignatureBytes throw, which
     * getSignatureInfos catches.
     */
    private Signature[] getSignatures(@NotNull final PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo != null) {
                return signingInfo.getApkContentsSigners();
            }
        }
        return packageInfo.signatures;
    }

    private int getSignatureFlags() {
        // The flag must match the field read in getSignatures: GET_SIGNING_CERTIFICATES fills
        // signingInfo, and GET_SIGNATURES fills signatures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return PackageManager.GET_SIGNING_CERTIFICATES;
        return PackageManager.GET_SIGNATURES;
    }

    /*
    getInstallerPackageName
     */

    @Override
    @NonNull
    public String getInstallerPackageName2() {
        try {
            final String packageName = this.packageName.getValue();
            String installerPackageName = null;
            // From R on, the install-source API is tried first. A null result there, or an older
            // device, falls back to getInstallerPackageName, and a null from that becomes the
            // empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installerPackageName = packageManager.getValue()
                        .getInstallSourceInfo(packageName)
                        .getInstallingPackageName();
            }
            if (installerPackageName == null) {
                installerPackageName = packageManager.getValue()
                        .getInstallerPackageName(packageName);
            }
            return installerPackageName != null ? installerPackageName : "";
        } catch (final Throwable throwable) {
            // Any throwable, including the checked NameNotFoundException for an unknown package,
            // propagates unchanged. The throw keyword only satisfies the compiler, because
            // sneakyThrow never returns.
            throw SignatureReader.<RuntimeException>sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original object is
        // thrown as it is.
        throw (T) thrown;
    }

    /*
    Hex formatter
     */

    public static final class HexFormatter {

        /**
         * Private, so HEX_FORMATTER is the only instance.
         */
        private HexFormatter() {
        }

        public String hexOf(final byte[] bytes) {
            return toHexString(bytes);
        }

        private String toHexString(final byte[] bytes) {
            final StringBuffer result = new StringBuffer();
            for (byte aByte : bytes) {
                // Writes the high nibble first, then the low one. Masking drops the sign
                // extension: for byte -89, -89 & 0xf0 is 0xA0, and shifting gives 10 ('A'), while
                // -89 & 0x0f is 7, giving "A7". An empty array yields an empty string.
                result.append(HEX_DIGITS[(aByte & 0xf0) >>> 4]);
                result.append(HEX_DIGITS[aByte & 0x0f]);
            }
            return result.toString();
        }
    }
}
