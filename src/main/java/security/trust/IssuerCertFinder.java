/*
 * Finds the CA certificate that signed a given certificate, serving as OkHttp's TrustRootIndex.
 * The constructor groups CA certificates by subject name. A lookup takes the candidates whose
 * subject equals the certificate's issuer and returns the first whose public key verifies its
 * signature, or null.
 */
package security.trust;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertFinder implements TrustRootIndex {
    /**
     * Maps each subject principal to a LinkedHashSet of certificates, so candidates are tried in
     * constructor argument order and a certificate passed twice is kept once.
     */
    public final LinkedHashMap issuersByPrincipal;

    /**
     * With no certificates the map stays empty and findByIssuerAndSignature always returns null.
     */
    public IssuerCertFinder(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Two CAs with the same subject but different keys share one set here, and the lookup
            // tells them apart by signature.
            Object certs = linkedHashMap.get(subjectX500Principal);
            if (certs == null) {
                certs = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, certs);
            }
            ((Set) certs).add(caCert);
        }
        this.issuersByPrincipal = linkedHashMap;
    }

    // Returns the first CA certificate with the issuer's subject whose key verifies the given certificate.
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Set set = (Set) this.issuersByPrincipal.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        for (Object next : set) {
            X509Certificate issuer = (X509Certificate) next;
            boolean verified = false;
            try {
                // verify throws when the key does not match or the signature is bad; any such
                // exception just moves on to the next candidate.
                certificate.verify(issuer.getPublicKey());
                verified = true;
            } catch (Exception unused) {
            }
            if (verified) {
                return issuer;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two finders are equal when their maps hold the same principals and certificate sets, and
        // hashCode follows the same map.
        return obj == this || ((obj instanceof IssuerCertFinder) && Intrinsics.areEqual(((IssuerCertFinder) obj).issuersByPrincipal, this.issuersByPrincipal));
    }

    @Override
    public final int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
