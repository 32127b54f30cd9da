/*
 * Builds the static registration pieces for AES-EAX keys once, when the class loads. These are a
 * constructor that maps AesEaxKey to an Aead primitive, a key manager entry keyed by the AES-EAX
 * type URL for symmetric key material with the default key format, and a key creator. Callers only
 * read the three static fields.
 */
package app.ads.render;

import app.ads.functions.IndexedFunction;

public final class AesEaxRegistration {

   public static final PrimitiveConstructor PRIMITIVE_CONSTRUCTOR;
   public static final KeyManagerEntry KEY_MANAGER;
   public static final AesEaxKeyCreator KEY_CREATOR;


   static {
      Class<AesEaxKey> keyClass = AesEaxKey.class;
      Class<Aead> primitiveClass = Aead.class;
      IndexedFunction constructorFunction = new IndexedFunction(14);
      PRIMITIVE_CONSTRUCTOR = new PrimitiveConstructor(keyClass, primitiveClass, constructorFunction);
      Class<Aead> managerPrimitiveClass = Aead.class;
      KeyMaterialType materialType = KeyMaterialType.SYMMETRIC;
      ProtoMessage defaultFormat = AesEaxKeyFormat.getDefaultInstance();
      KEY_MANAGER = new KeyManagerEntry("type.googleapis.com/google.crypto.tink.AesEaxKey", managerPrimitiveClass, materialType, defaultFormat);
      KEY_CREATOR = new AesEaxKeyCreator();
   }
}
