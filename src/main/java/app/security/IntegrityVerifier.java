/*
 * Collects the inputs an IntegrityValidator needs and builds one on request. The hash calculator,
 * signature provider and toaster are each obtained from their providers lazily, on the first build
 * call, and reused on later calls. The package name, by contrast, is read from the current Context
 * on every build. The caller's VerifierCallbacks reach the validator through an adapter that
 * forwards each callback method unchanged.
 */
package app.security;

import context.ContextProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import hash.HashCalculator;
import hash.HashProvider;
import integrity.IntegrityValidator;
import java.util.List;
import java.util.Set;
import protection.SecurityProvider;
import signing.SignatureProvider;
import kotlin.jvm.internal.Lambda;
import toast.Toaster;
import toast.ToasterProvider;

public final class IntegrityVerifier {
    /**
     * Supplies the enabled flag, the invalid-APK action, error reporting and the banned installer
     * names, all forwarded to the validator by createCallbacks.
     */
    private final VerifierCallbacks addOn;
    private final boolean debug;
    /**
     * Expected hash of the package name, passed to the validator alongside the real package name
     * read at build time.
     */
    private final String packageNameHash;
    private final ContextProvider contextProvider;
    private final Lazy hashInfoLazy;
    private final Lazy securityInfoLazy;
    private final Lazy toastInfoLazy;

    private final HashProvider hashProvider;
    private final SecurityProvider securityProvider;
    /**
     * Expected signature hashes, passed to the validator exactly as given.
     */
    private final List<String> signatureHashes;
    private final ToasterProvider toastProvider;

    public IntegrityVerifier(VerifierCallbacks addOn, boolean debug,
                              String applicationPackageNameHash, ContextProvider contextProvider,
                              HashProvider hashProvider, SecurityProvider securityProvider,
                              List<String> signatureHashList, ToasterProvider toastProvider) {
        this.addOn = addOn;
        this.debug = debug;
        this.packageNameHash = applicationPackageNameHash;
        this.contextProvider = contextProvider;
        this.hashProvider = hashProvider;
        this.securityProvider = securityProvider;
        this.signatureHashes = signatureHashList;
        this.toastProvider = toastProvider;

        // Each factory defers its provider call until its Lazy is first read, so constructing the
        // verifier touches none of the three providers.
        final class HashInfoFactory extends Lambda<HashCalculator> implements Function0<HashCalculator> {
            HashInfoFactory() {
                super(0);
            }
            @Override
            public final HashCalculator invoke() {
                return IntegrityVerifier.this.hashProvider.getHashCalculator();
            }
        }

        this.hashInfoLazy = LazyKt.lazy(new HashInfoFactory());


        final class SecurityInfoFactory extends Lambda<SignatureProvider> implements Function0<SignatureProvider> {
            SecurityInfoFactory() {
                super(0);
            }
            @Override
            public final SignatureProvider invoke() {
                return IntegrityVerifier.this.securityProvider.getSignatureProvider();
            }
        }

        this.securityInfoLazy = LazyKt.lazy(new SecurityInfoFactory());

        final class ToastInfoFactory extends Lambda<Toaster> implements Function0<Toaster> {
            ToastInfoFactory() {
                super(0);
            }
            @Override
            public final Toaster invoke() {
                return IntegrityVerifier.this.toastProvider.getToaster();
            }
        }

        this.toastInfoLazy = LazyKt.lazy(new ToastInfoFactory());
    }


    /**
     * Anonymous adapter that delegates every Callbacks method to addOn. This keeps the validator's
     * interface separate from VerifierCallbacks.
     */
    private final IntegrityValidator.Callbacks createCallbacks() {
        return new IntegrityValidator.Callbacks() {

            @Override
            public boolean isEnabled() {
                return addOn.isEnabled();
            }

            @Override
            public String getInvalidApkAction() {
                return addOn.getInvalidApkAction();
            }

            @Override
            public void reportError(Exception exception) {
                addOn.reportError(exception);
            }

            @Override
            public Set<String> getBannedInstallerPackageNames() {
                return addOn.getBannedInstallerPackageNames();
            }
        };
    }

    private final HashCalculator getHashInfo() {
        return (HashCalculator) this.hashInfoLazy.getValue();
    }

    private final SignatureProvider getSecurityInfo() {
        return (SignatureProvider) this.securityInfoLazy.getValue();
    }

    private final Toaster getToastInfo() {
        return (Toaster) this.toastInfoLazy.getValue();
    }

    /**
     * Returns a new validator on each call. The first call triggers the three lazy provider
     * lookups, and later calls reuse their results. getContext() runs here, so the Context must be
     * available when build is called, not just at construction.
     */
    public final IntegrityChecker build() {
        return new IntegrityValidator(
                createCallbacks(),
                debug,
                contextProvider.getContext().getPackageName(),
                packageNameHash,
                getHashInfo(),
                getSecurityInfo(),
                signatureHashes,
                getToastInfo());
    }

    /**
     * The caller implements this to supply policy and error reporting, and createCallbacks
     * forwards each method one-for-one.
     */
    public interface VerifierCallbacks {
        boolean isEnabled();

        String getInvalidApkAction();

        void reportError(Exception exception);

        Set<String> getBannedInstallerPackageNames();
    }
}
