/*
 * Tests Endpoint's CSV reading and writing through the csveed converters, its JSON output with and
 * without the API view, its key choice and its documentation annotations. PasswordSerializer keeps
 * the admin provider statically, so tests share it and depend on the reset after each one.
 */
package vc.bjn.catalyst.data.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.csveed.api.CsvClient;
import org.csveed.api.CsvClientImpl;
import org.csveed.report.CsvException;
import org.junit.After;
import org.junit.Test;

import vc.bjn.catalyst.common.enums.AddressStyle;
import vc.bjn.catalyst.common.enums.BuiltInDialStyles;
import vc.bjn.catalyst.common.enums.CalendarType;
import vc.bjn.catalyst.common.enums.ControlProtocol;
import vc.bjn.catalyst.common.enums.SignalingProtocol;
import vc.bjn.catalyst.common.marshal.JsonViews;
import vc.bjn.catalyst.common.marshal.PasswordSerializer;
import vc.bjn.doc.annotations.DocComment;

public class EndpointTest {
    /**
     * Fourteen columns in the order the test rows give their cells, so each row needs thirteen
     * commas.
     */
    private static final String HEADER = "id,name,ipAddress,port,listenerServiceId,controlProtocol,signalingProtocol,"
            + "dialStyle,addressStyle,username,password,calendarId,calendarType,customData\n";

    /**
     * Reads every data row as an Endpoint; a cell that cannot be converted throws CsvException.
     */
    private static List<Endpoint> readCsv(String csv) {
        return new CsvClientImpl<Endpoint>(new StringReader(csv), Endpoint.class).readBeans();
    }

    @After
    public void clearAdminProvider() {
        // Clears the static provider so a provider set in one test cannot change what another
        // sees.
        PasswordSerializer.setIsCurrentUserAnAdminProvider(null);
    }

    @Test
    public void readsCsvAndWritesItBackWithoutPasswords() {
        // The comment line and blank line yield no Endpoint; the doubled quotes in the last cell
        // unescape to {"k":"v"}.
        List<Endpoint> endpoints = readCsv(HEADER + "% a comment\n\n"
                + "e1,Room,192.0.2.1,2222,ls1,LIFESIZE_SSH,H323,IP_PLUS,IP_ADDRESS,auto,secret,cal,GOOGLE,\"{\"\"k\"\":\"\"v\"\"}\"\n"
                + ",Sparse,,,,,,,,,,,,\n");
        assertEquals(2, endpoints.size());
        Endpoint full = endpoints.get(0);
        assertEquals("192.0.2.1", full.getIpAddress().getHostAddress());
        assertEquals(Integer.valueOf(2222), full.getPort());
        assertEquals(ControlProtocol.LIFESIZE_SSH, full.getControlProtocol());
        assertEquals(SignalingProtocol.H323, full.getSignalingProtocol());
        assertEquals(AddressStyle.IP_ADDRESS, full.getAddressStyle());
        assertEquals(CalendarType.GOOGLE, full.getCalendarType());
        assertEquals("secret", full.getPassword());
        assertEquals(Collections.singletonMap("k", "v"), full.getCustomData());
        // Every empty cell reads as null, so the sparse row must equal a fresh Endpoint with only
        // a name.
        Endpoint sparse = new Endpoint();
        sparse.setName("Sparse");
        assertEquals(sparse, endpoints.get(1));

        StringWriter out = new StringWriter();
        CsvClient<Endpoint> writer = new CsvClientImpl<Endpoint>(out, Endpoint.class);
        writer.writeHeader();
        writer.writeBeans(endpoints);
        // The password column is written empty, so the secret must not appear.
        assertFalse(out.toString().contains("secret"));
        // full is the same object held in endpoints, so clearing its password matches the null
        // that the empty cell reads back as.
        full.setPassword(null);
        assertEquals(endpoints, readCsv(out.toString()));
    }

    @Test
    public void csvRefusesBadCells() {
        // Each row must make the read throw: every cell empty, an unaccepted control protocol, an
        // unparseable address, and broken JSON.
        String[] rows = {",,,,,,,,,,,,,\n", ",n,,,,TELNET,,,,,,,,\n", ",n,[::zz],,,,,,,,,,,\n", ",n,,,,,,,,,,,,{bad\n"};
        for (String row : rows) {
            try {
                readCsv(HEADER + row);
                fail("read " + row);
            } catch (CsvException expected) {
                // the row is refused
            }
        }
    }

    @Test
    public void jsonRoundTripsWithoutKeyMethods() throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        Endpoint example = Endpoint.generateDocumentationExample();
        String json = mapper.writeValueAsString(example);
        // The key methods must not become JSON properties; the first check also covers keyField.
        assertFalse(json.contains("\"key"));
        assertFalse(json.contains("allPossibleKeyFields"));
        assertEquals(example, mapper.readValue(json, Endpoint.class));
    }

    @Test
    public void apiViewHidesPasswordFromNonAdmins() throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        ObjectWriter api = mapper.writerWithView(JsonViews.API.class);
        Endpoint endpoint = Endpoint.generateDocumentationExample();
        String shown = "\"password\":\"lifesize\"";
        // With no provider the API view shows the password; a false provider makes it null, while
        // a writer without the view or an admin provider still shows it.
        assertTrue(api.writeValueAsString(endpoint).contains(shown));
        PasswordSerializer.setIsCurrentUserAnAdminProvider(() -> false);
        assertTrue(api.writeValueAsString(endpoint).contains("\"password\":null"));
        assertTrue(mapper.writeValueAsString(endpoint).contains(shown));
        PasswordSerializer.setIsCurrentUserAnAdminProvider(() -> true);
        assertTrue(api.writeValueAsString(endpoint).contains(shown));
        @SuppressWarnings("deprecation")
        String schema = mapper.generateJsonSchema(Endpoint.class).toString();
        // The schema still types password as a plain string.
        assertTrue(schema.contains("\"password\":{\"type\":\"string\"}"));
    }

    @Test
    public void keyIsUsernameElseEnterpriseId() {
        Endpoint endpoint = new Endpoint();
        endpoint.setEnterpriseId("ent");
        // With no username, or an empty one, the key falls back to the enterprise ID.
        assertEquals("ent", endpoint.getKey());
        endpoint.setUsername("");
        assertEquals("enterpriseId", endpoint.getKeyField());
        assertEquals("ent", endpoint.getKey());
        endpoint.setUsername("auto");
        assertEquals("username", endpoint.getKeyField());
        assertEquals("auto", endpoint.getKey());
        assertArrayEquals(new String[] {"username", "enterpriseId"}, endpoint.getAllPossibleKeyFields());

        // A username in the map overrides the stored one: an empty map keeps the stored key, an
        // empty new username falls back to enterpriseId.
        Map<String, Object> changingFields = new HashMap<>();
        assertEquals("auto", endpoint.getKey(changingFields));
        changingFields.put("username", "new");
        assertEquals("new", endpoint.getKey(changingFields));
        changingFields.put("username", "");
        assertEquals("ent", endpoint.getKey(changingFields));
    }

    @Test
    public void documentationMaterialIsReadable() throws NoSuchFieldException {
        // The documentation example uses the dial style BuiltInDialStyles gives as default.
        assertEquals("ANNEX_O", Endpoint.generateDocumentationExample().getDialStyle());
        assertEquals("ANNEX_O", BuiltInDialStyles.getDefault().getName());
        // DocComment is kept at run time, so it can be read from the class and from an enum
        // constant's field.
        assertTrue(Endpoint.class.getAnnotation(DocComment.class).value().startsWith("Endpoints are"));
        assertEquals("works on Icon", ControlProtocol.class.getField("LIFESIZE_HTTP_ICON").getAnnotation(DocComment.class).value());
    }
}
