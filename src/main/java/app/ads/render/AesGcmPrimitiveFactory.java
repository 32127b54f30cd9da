/*
 * Builds an AES-GCM primitive by casting the generic key to AES-GCM key data and passing it, with
 * the id requirement, to AesGcmPrimitives.
 */
package app.ads.render;

import java.security.GeneralSecurityException;

public final class AesGcmPrimitiveFactory implements PrimitiveFactory {

   @Override
   public final KeyManagerAdapter createPrimitive(CryptoParameters key, Integer idRequirement) throws GeneralSecurityException {
      return AesGcmPrimitives.create((AesGcmKeyData)key, idRequirement);
   }
}
