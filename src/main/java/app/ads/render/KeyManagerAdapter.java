/*
 * A single class whose int kind is used only by accept. Its other roles act the same for every
 * kind: parsing AES-GCM parameters from a serialized key template, serializing XChaCha20-Poly1305
 * parameters, producing default AES-GCM parameters and supplying a default extractor. The track,
 * seek-map and cache methods always throw UnsupportedOperationException.
 */
package app.ads.render;

import android.net.Uri;

import java.security.GeneralSecurityException;
import java.util.Map;

public class KeyManagerAdapter implements ExtractorOutput, ExtractorsFactory, ListenerAction, EventConsumer, ListenerInvoker, ParametersSupplier, ParametersParser, ParametersSerializer {

   public final int kind;


   @Override
   public final CryptoParameters parseParameters(SerializedParameters serialized) throws GeneralSecurityException {
      ProtoSerializedParameters protoParameters = (ProtoSerializedParameters)serialized;
      SerializationKey serializationKey = AesGcmSerialization.SERIALIZATION_KEY;
      // Templates for any other key type are rejected before the payload is parsed, so a mismatch
      // fails with IllegalArgumentException rather than a parse error.
      if(!protoParameters.template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
         String typeUrl = String.valueOf(protoParameters.template.getTypeUrl());
         throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: ".concat(typeUrl));
      } else {
         AesGcmKeyFormat keyFormat;
         try {
            ProtoExtensionRegistry registry = ProtoExtensionRegistry.EMPTY;
            keyFormat = AesGcmKeyFormat.parseFrom(protoParameters.template.getValue(), registry);
         } catch (InvalidProtoException e) {
            // A malformed key format is reported as a GeneralSecurityException that wraps the
            // proto error.
            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
         }
         // The version is checked only after a successful parse, so a corrupt payload fails on
         // parsing first.
         if(keyFormat.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 parameters are accepted");
         } else {
            // The key size comes from the stored format, and the IV and tag sizes use the builder
            // defaults. For example, a format with key size 32 yields parameters with a 32-byte
            // key and default IV and tag sizes.
            AesGcmParametersBuilder builder = new AesGcmParametersBuilder(null);
            builder.setKeySize(keyFormat.getKeySize());
            builder.setDefaultIvSize();
            builder.setDefaultTagSize();
            // The variant is derived from the template's output prefix type.
            builder.variant = AesGcmSerialization.toVariant(protoParameters.template.getOutputPrefixType());
            return builder.build();
         }
      }
   }

   @Override
   public final void accept(Object listener) {
      // Kind selects which listener interface the object is cast to. Kind 4 only casts and makes
      // no call. Any kind other than 3, 4, 5, 6 or 8 falls through to onDestroy. A listener of the
      // wrong type raises ClassCastException.
      switch(this.kind) {
      case 4:
         AdMetadataListener metadataListener = (AdMetadataListener)listener;
         return;
      case 3:
         ((AdOpenedListener)listener).onAdOpened();
         return;
      case 5:
         ((AdClosedListener)listener).onAdClosed();
         return;
      case 6:
         ((AdLeftApplicationListener)listener).onAdLeftApplication();
         return;
      case 8:
         ((AdReadyListener)listener).onReady();
         return;
      default:
         ((AdDestroyListener)listener).onDestroy();
      }
   }

   @Override
   public final SerializedParameters serializeKey(CryptoParameters parameters) throws GeneralSecurityException {
      XChaChaParameters xChaChaParameters = (XChaChaParameters)parameters;
      SerializationKey serializationKey = XChaChaSerialization.SERIALIZATION_KEY;
      // The template always carries the default XChaCha key format. Only the output prefix type
      // varies, taken from the parameters' variant.
      KeyTemplateBuilder templateBuilder = KeyTemplate.newBuilder();
      templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
      templateBuilder.setValue(XChaChaKeyFormat.getDefaultInstance().toByteString());
      templateBuilder.setOutputPrefixType(XChaChaSerialization.toOutputPrefixType(xChaChaParameters.variant));
      ProtoMessage template = templateBuilder.build();
      return ProtoSerializedParameters.create((KeyTemplate)template);
   }

   public KeyManagerAdapter(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object newKey() throws GeneralSecurityException {
      // The defaults are a 16-byte key, the default IV and tag sizes, and no output prefix.
      AesGcmParametersBuilder builder = new AesGcmParametersBuilder(null);
      builder.setDefaultIvSize();
      builder.setKeySize(16);
      builder.setDefaultTagSize();
      builder.variant = AesGcmVariant.NO_PREFIX;
      return builder.build();
   }

   @Override
   public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
      // Returns a new DefaultExtractor on each call; the URI and the headers are ignored.
      return new Extractor[]{new DefaultExtractor()};
   }

   @Override
   public final void resetCache() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final TrackOutput track(int id, int type) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void setSeekMap(SeekMap seekMap) {
      throw new UnsupportedOperationException();
   }
}
