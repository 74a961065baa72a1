/*
 * Marks the types an awarding body entry may take, EducationProvider or ResortIdentifier.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import cz.brinevan.generated.AwardingBodyItemDeserializer;

/**
 * Id.NONE writes no type property, so reading depends on the custom deserializer telling the two
 * types apart by JSON shape.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
@JsonSubTypes({
    @JsonSubTypes.Type(value = EducationProvider.class, name = "educationProvider"),
    @JsonSubTypes.Type(value = ResortIdentifier.class, name = "resortIdentifier")})
@JsonDeserialize(using = AwardingBodyItemDeserializer.class)
public interface AwardingBodyItem {
}
