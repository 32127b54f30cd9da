/*
 * Implements many small factory, parser and callback interfaces in one class. The type tag affects
 * only createPrimitive; every other method behaves the same for every tag. The key methods convert
 * between key objects and serialized protocol-buffer forms: serializeKey writes an EAX key,
 * parseKey reads a CMAC key, and parseParameters reads envelope parameters. createPrimitive builds
 * a MAC or composite primitive from a key. The remaining methods build a JSON record of an ad
 * request and response, create fresh response state, call a controller callback and return a fixed
 * stream extractor.
 */
package app.ads.internal;

import android.net.Uri;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import app.ads.api.AdController;
import app.ads.client.ClientConfig;
import app.ads.client.ClientEnvironment;
import app.ads.common.SecretData;
import app.ads.render.AdResponseRecord;
import app.ads.render.ByteBlock;
import app.ads.render.CmacKeyBuilder;
import app.ads.render.CmacKeyProto;
import app.ads.render.CmacParams;
import app.ads.render.CmacParamsBuilder;
import app.ads.render.CmacSerialization;
import app.ads.render.CompositeKey;
import app.ads.render.CompositePrimitive;
import app.ads.render.EaxKeyObject;
import app.ads.render.EaxKeyProto;
import app.ads.render.EaxParamsProto;
import app.ads.render.EaxSerialization;
import app.ads.render.EventContext;
import app.ads.render.EventHandler;
import app.ads.render.EventPayload;
import app.ads.render.ExecutorListener;
import app.ads.render.ExtensionSet;
import app.ads.render.ExtractorConfig;
import app.ads.render.ExtractorFactory;
import app.ads.render.Flags;
import app.ads.render.InstanceFactory;
import app.ads.render.JsonSerializer;
import app.ads.render.KeyMaterial;
import app.ads.render.KeyMaterialKind;
import app.ads.render.KeyObject;
import app.ads.render.KeyParser;
import app.ads.render.KeySerializer;
import app.ads.render.KmsEnvelopeFormatProto;
import app.ads.render.KmsEnvelopeSerialization;
import app.ads.render.ListenerAction;
import app.ads.render.MacKeyObject;
import app.ads.render.MacPrimitive;
import app.ads.render.PacketExtractor;
import app.ads.render.ParametersObject;
import app.ads.render.ParametersParser;
import app.ads.render.PrimitiveFactory;
import app.ads.render.ProtoBuilder;
import app.ads.render.ProtoParseException;
import app.ads.render.SerializedForm;
import app.ads.render.SerializedKeyForm;
import app.ads.render.SerializedParametersForm;
import app.ads.render.SerializerBinding;
import app.ads.render.StreamExtractor;
import app.ads.render.Switches;
import app.ads.response.ResponseComponent;
import app.ads.response.ResponseState;

import org.json.JSONException;
import org.json.JSONObject;

public final class SerializationHandler implements ExtractorFactory, ObjectConsumer, JsonSerializer, EventHandler, PrimitiveFactory, KeyParser, KeySerializer, ParametersParser, ListenerAction, InstanceFactory, ResponseComponent {

    public final int type;

    public SerializationHandler(int type) {
        this.type = type;
    }

    /**
     * Returns one executor-bound listener when the switch is on and an empty set otherwise, so
     * callers can iterate either result without a null check.
     */
    public static final Set wrapListener(Object obj, Executor executor) {
        if (((Boolean) Switches.wrapListeners.get()).booleanValue()) {
            return Collections.singleton(new ExecutorListener(obj, executor));
        }
        return Collections.emptySet();
    }

    @Override
    public final Object createPrimitive(KeyObject key) throws GeneralSecurityException {
        switch (this.type) {
            // Tag 17 treats the key as a composite; any other tag expects a MAC key object.
            case 17:
                CompositeKey compositeKey = (CompositeKey) key;
                // The first part's key material is encoded and the second part converted to bytes
                // before both go to the primitive.
                return new CompositePrimitive(((KeyMaterial) compositeKey.first.value).encode(), compositeKey.second.toBytes());
            default:
                return new MacPrimitive((MacKeyObject) key);
        }
    }

    @Override
    public final SerializedForm serializeKey(KeyObject key) throws GeneralSecurityException {
        EaxKeyObject eaxKey = (EaxKeyObject) key;
        SerializerBinding binding = EaxSerialization.binding;
        ProtoBuilder builder = EaxKeyProto.newBuilder();
        EaxParamsProto params = EaxSerialization.toProto(eaxKey.parameters);
        builder.prepareWrite();
        EaxKeyProto.setParams((EaxKeyProto) builder.instance, params);
        byte[] bytes = eaxKey.keyBytes.toByteArray();
        // The key bytes are copied into a ByteBlock over their full length, starting at offset 0.
        ByteBlock block = ByteBlock.copyFrom(bytes, 0, bytes.length);
        builder.prepareWrite();
        EaxKeyProto.setKeyValue((EaxKeyProto) builder.instance, block);
        // The prefix is derived from the parameters' variant, and the id requirement is passed
        // through unchanged, so the serialized form keeps both.
        return SerializedKeyForm.create("type.googleapis.com/google.crypto.tink.AesEaxKey", ((EaxKeyProto) builder.build()).toByteString(), KeyMaterialKind.SYMMETRIC,
                EaxSerialization.toPrefix(eaxKey.parameters.variant), eaxKey.idRequirement);
    }

    @Override
    public final JSONObject toJson(Object pair) throws JSONException {
        JSONObject result = new JSONObject();
        AdResponseRecord record = (AdResponseRecord) pair;
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        // The full URL and POST body are included only when the flag is on; the base URL, the
        // signals and all response fields are always written.
        if (((Boolean) ClientConfig.instance.flags.get(Flags.logRequestDetails)).booleanValue()) {
            request.put("ad_request_url", record.request.url);
            request.put("ad_request_post_body", record.request.postBody);
        }
        request.put("base_url", record.request.baseUrl);
        request.put("signals", record.signals);
        response.put("body", record.response.body);
        // Headers go through a utility that converts the map to a JSON value.
        response.put("headers", ClientEnvironment.instance.util.mapToJson(record.response.headers));
        response.put("response_code", record.response.statusCode);
        response.put("latency", record.response.latency);
        result.put("request", request);
        result.put("response", response);
        // The request's flags sit at the top level, next to the request and response objects, not
        // inside the request object.
        result.put("flags", record.request.flags);
        return result;
    }

    @Override
    public final Object newKey() {
        // Each call returns a new ResponseState.
        return new ResponseState();
    }

    @Override
    public final KeyObject parseKey(SerializedForm serialized) throws GeneralSecurityException {
        SerializedKeyForm form = (SerializedKeyForm) serialized;
        SerializerBinding binding = CmacSerialization.binding;
        // The type URL is checked before the try block, so a mismatch escapes as
        // IllegalArgumentException rather than being converted.
        if (!form.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
        }
        try {
            CmacKeyProto proto = CmacKeyProto.parseFrom(form.value, ExtensionSet.empty);
            // Only version 0 is accepted; the GeneralSecurityException for other versions is not
            // caught below and reaches the caller as is.
            if (proto.getVersion() == 0) {
                CmacParamsBuilder paramsBuilder = new CmacParamsBuilder();
                // The key size is the actual length of the stored key bytes; for example, 32 key
                // bytes give a key size of 32.
                paramsBuilder.setKeySize(proto.getKeyValue().size());
                paramsBuilder.setTagSize(proto.getParams().getTagSize());
                paramsBuilder.variant = CmacSerialization.toVariant(form.prefix);
                CmacParams params = paramsBuilder.build();
                CmacKeyBuilder keyBuilder = new CmacKeyBuilder();
                keyBuilder.parameters = params;
                keyBuilder.keyBytes = SecretData.wrap(proto.getKeyValue().toByteArray());
                keyBuilder.idRequirement = form.idRequirement;
                return keyBuilder.build();
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        } catch (ProtoParseException | IllegalArgumentException e2) {
            // Parse errors and any IllegalArgumentException raised inside the try, such as from
            // the builders, all become one generic GeneralSecurityException with no cause
            // attached.
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }

    @Override
    public final void handle(Object obj, EventContext context) {
        EventPayload payload = (EventPayload) obj;
    }

    /**
     * Ignores the tag and calls onDone on the given controller callback.
     */
    @Override
    public final void accept(Object obj) {
        ((AdController.Callback) obj).onDone();
    }

    @Override
    public final ParametersObject parseParameters(SerializedForm serialized) throws GeneralSecurityException {
        SerializedParametersForm form = (SerializedParametersForm) serialized;
        SerializerBinding binding = KmsEnvelopeSerialization.binding;
        // Unlike parseKey, the wrong-URL message includes the URL that was received.
        if (!form.template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ".concat(String.valueOf(form.template.getTypeUrl())));
        }
        KmsEnvelopeFormatProto format;
        try {
            format = KmsEnvelopeFormatProto.parseFrom(form.template.getValue(), ExtensionSet.empty);
        } catch (ProtoParseException e2) {
            // Here the parse failure is kept as the cause.
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e2);
        }
        // The output prefix comes from the template, not from the parsed format.
        return KmsEnvelopeSerialization.toParameters(format, form.template.getOutputPrefix());
    }

    @Override
    public final StreamExtractor[] createExtractors(Uri uri, Map map) {
        // Each call builds a new one-element array with a default-configured extractor; the URI
        // and map arguments are ignored.
        return new StreamExtractor[]{new PacketExtractor(ExtractorConfig.DEFAULT, 16)};
    }
}
