/*
 * Turns one JSON value into an AwardingBodyItem according to its shape. A string becomes a
 * ResortIdentifier looked up with fromValue, an object is bound as an EducationProvider, and any
 * other shape is rejected with an IOException. The AwardingBodyItem interface names this class in
 * its JsonDeserialize annotation.
 */
package cz.brinevan.generated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import cz.brinevan.generated.model.AwardingBodyItem;
import cz.brinevan.generated.model.EducationProvider;
import cz.brinevan.generated.model.ResortIdentifier;

import java.io.IOException;

public class AwardingBodyItemDeserializer extends JsonDeserializer<AwardingBodyItem> {
    @Override
    public AwardingBodyItem deserialize(JsonParser p, DeserializationContext ctxt)
        throws IOException {
        // The parser's codec must be an ObjectMapper; the cast fails for any other codec.
        ObjectMapper codec = (ObjectMapper) p.getCodec();
        JsonNode node = codec.readTree(p);

        if (node.isTextual()) {
            return ResortIdentifier.fromValue(node.asText());
        } else if (node.isObject()) {
            return codec.treeToValue(node, EducationProvider.class);
        } else {
            throw new IOException("Unable to deserialize AwardingBodyItem");
        }
    }
}
