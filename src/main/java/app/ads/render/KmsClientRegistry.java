/*
 * Holds a process-wide list of KMS clients and finds the first one that supports a key URI. It
 * fails with GeneralSecurityException when no client does.
 */
package app.ads.render;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KmsClientRegistry {

   public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();


   /**
    * Returns the first registered client that supports the key URI.
    */
   public static KmsClient getClient(String keyUri) throws GeneralSecurityException {
      // Clients are tried in the order they were added. The iterator walks a snapshot, so clients
      // added during a lookup are not seen by that lookup.
      Iterator iterator = clients.iterator();

      while(iterator.hasNext()) {
         KmsClient client = (KmsClient)iterator.next();
         if(client.isSupported(keyUri)) {
            return client;
         }
      }

      String uriText = String.valueOf(keyUri);
      throw new GeneralSecurityException("No KMS client does support: ".concat(uriText));
   }

}
