/*
 * A Jackson serializer for password strings. It writes JSON null in place of the value when the
 * active view is JsonViews.API and an injected provider says the current user is not an admin. In
 * every other case it writes the string unchanged. The provider is static and set through
 * setIsCurrentUserAnAdminProvider, so all instances share it. Until it is set, no password is
 * hidden.
 */
package vc.bjn.catalyst.common.marshal;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serializes passwords as null in the API view unless the current user is an admin.
 */
public class PasswordSerializer extends StdSerializer<String> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PasswordSerializer.class);
    /**
     * Shared by every instance; while it is null, shouldSerializePasswordAsNull returns false and
     * passwords are written as they are.
     */
    private static Provider<Boolean> currentUserIsAdmin;

    public PasswordSerializer() {
        super(String.class);
    }

    @Override
    public void serialize(String value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonGenerationException {
        Class<?> view = provider.getActiveView();
        if (view != null) {
            LOGGER.trace("active JSON view: " + view.getSimpleName());
        } else {
            LOGGER.trace("no JSON view active");
        }
        // Example: with view JsonViews.API and a provider returning false, the output is null;
        // with no view or any other view, the raw string is written.
        if (shouldSerializePasswordAsNull(view)) {
            jgen.writeNull();
        } else {
            jgen.writeString(value);
        }
    }

    private boolean shouldSerializePasswordAsNull(Class<?> view) {
        boolean isApiView = (view == JsonViews.API.class);
        if (isApiView && currentUserIsAdmin != null) {
            // Boolean.TRUE.equals treats a null answer from the provider as not admin, so an
            // unknown user still gets null.
            boolean isCurrentUserAnAdmin = Boolean.TRUE.equals(currentUserIsAdmin.get());
            LOGGER.trace("current user {} an admin", isCurrentUserAnAdmin ? "is" : "is not");
            return !isCurrentUserAnAdmin;
        } else {
            LOGGER.trace("not an API view, or not Storm");
            return false;
        }
    }

    public static void setIsCurrentUserAnAdminProvider(Provider<Boolean> provider) {
        currentUserIsAdmin = provider;
    }

    @Override
    public JsonNode getSchema(SerializerProvider provider, Type typeHint) throws JsonMappingException {
        // The second argument marks the string as optional, which fits the writeNull branch.
        return createSchemaNode("string", true);
    }

    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint) throws JsonMappingException {
        if (visitor != null) {
            visitor.expectStringFormat(typeHint);
        }
    }

    /**
     * Null and "" both count as empty, so Jackson settings that leave out empty values drop
     * either.
     */
    @Override
    public boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
