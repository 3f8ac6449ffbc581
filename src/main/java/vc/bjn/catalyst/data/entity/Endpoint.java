package vc.bjn.catalyst.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Entity;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlRootElement;

import org.csveed.annotations.CsvCell;
import org.csveed.annotations.CsvConverter;
import org.csveed.annotations.CsvFile;
import org.csveed.annotations.CsvIgnore;

import vc.bjn.catalyst.common.enums.AddressStyle;
import vc.bjn.catalyst.common.enums.BuiltInDialStyles;
import vc.bjn.catalyst.common.enums.CalendarType;
import vc.bjn.catalyst.common.enums.ControlProtocol;
import vc.bjn.catalyst.common.enums.SignalingProtocol;
import vc.bjn.catalyst.data.entity.converter.AddressStyleConverter;
import vc.bjn.catalyst.data.entity.converter.CalendarTypeConverter;
import vc.bjn.catalyst.data.entity.converter.ControlProtocolConverter;
import vc.bjn.catalyst.data.entity.converter.InetAddressConverter;
import vc.bjn.catalyst.data.entity.converter.JsonStringMapConverter;
import vc.bjn.catalyst.data.entity.converter.NullHandlingStringConverter;
import vc.bjn.catalyst.data.entity.converter.PasswordNullingStringConverter;
import vc.bjn.catalyst.data.entity.converter.SignalingProtocolConverter;
import vc.bjn.doc.annotations.DocComment;

/**
 * A room system that Relay can control.
 */
@XmlRootElement
@Entity
@DocComment("Endpoints are H.323 room systems that Relay can control.")
@CsvFile(useHeader = true, skipEmptyLines = true, skipCommentLines = true, separator = ',', comment = '%')
public class Endpoint implements BelongsToEnterprise, HasPassword, SelfTwoWayEncryptable {
    /**
     * CSV columns run 1 through 14 in field order. enterpriseId has no column and is never read
     * from CSV.
     */
    @CsvCell(columnIndex = 1, required = false)
    @CsvConverter(converter = NullHandlingStringConverter.class)
    @DocComment("Generated automatically when the entity is created, and cannot be changed.")
    private String id;
    @CsvCell(columnIndex = 2, required = true)
    @CsvConverter(converter = NullHandlingStringConverter.class)
    @NotNull @DocComment("The user-facing name of the Endpoint, usually set to match the sign outside the conference room door.")
    private String name;
    @CsvCell(columnIndex = 3, required = false)
    @CsvConverter(converter = InetAddressConverter.class)
    @DocComment("The Endpoint's IP address on your network, reachable by the Listener Service.")
    private InetAddress ipAddress;
    /**
     * Null means the controlProtocol's getDefaultControlPort() is used, for example 22 for
     * LIFESIZE_SSH.
     */
    @CsvCell(columnIndex = 4, required = false)
    @DocComment("Used by Relay to connect to the Endpoint over the given <code>controlProtocol</code>. If <code>null</code>, the default port for the <code>controlProtocol</code> is used.")
    private Integer port;
    @CsvCell(columnIndex = 5, required = false)
    @CsvConverter(converter = NullHandlingStringConverter.class)
    @DocComment("The ID of an existing Listener Service that has a network route to this Endpoint.")
    private String listenerServiceId;
    @CsvCell(columnIndex = 6, required = false)
    @CsvConverter(converter = ControlProtocolConverter.class)
    @DocComment("Can be ${enumValues('or', true)}.")
    private ControlProtocol controlProtocol;
    @CsvCell(columnIndex = 7, required = false)
    @CsvConverter(converter = SignalingProtocolConverter.class)
    @DocComment("Can be ${enumValues('or', true)}. If <code>null</code>, the endpoint will use its default protocol.")
    private SignalingProtocol signalingProtocol;
    @CsvCell(columnIndex = 8, required = false)
    @CsvConverter(converter = NullHandlingStringConverter.class)
    @DocComment("Name of the <code>DialStyle</code> to use to generate one-string dial strings. Can be a DialStyle created by the Enterprise, one of built-in DialStyles (<code>${T(vc.bjn.catalyst.common.enums.BuiltInDialStyles).ANNEX_O.name()}</code> or <code>${T(vc.bjn.catalyst.common.enums.BuiltInDialStyles).IP_PLUS.name()}</code>, or <code>null</code> to use the default <code>${T(vc.bjn.catalyst.common.enums.BuiltInDialStyles).getDefault().getName()}</code>.")
    private String dialStyle;
    @CsvCell(columnIndex = 9, required = false)
    @CsvConverter(converter = AddressStyleConverter.class)
    @DocComment("Can be ${enumValues('or', true)}. Defaults to <code>${T(vc.bjn.catalyst.common.enums.AddressStyle).IP_ADDRESS.name()}</code>.")
    private AddressStyle addressStyle;
    @CsvCell(columnIndex = 10, required = false)
    @CsvConverter(converter = NullHandlingStringConverter.class)
    @DocComment("Used by Relay to log in to the Endpoint.")
    private String username;
    @CsvCell(columnIndex = 11, required = false)
    @CsvConverter(converter = PasswordNullingStringConverter.class)
    @DocComment("Used by Relay to log in to the Endpoint. When reading from the API, the password will always appear <code>null</code>, even if one is set. When writing to the API, send the new password as a String, or send <code>null</code> to leave the existing password unchanged." +
            "Endpoint passwords are stored in encrypted form.")
    private String password;
    @CsvCell(columnIndex = 12)
    @CsvConverter(converter = NullHandlingStringConverter.class)
    @DocComment("Can be found under a calendar's \"Calendar settings\" page in Google Calendar, and looks like an email address.")
    private String calendarId;
    @CsvCell(columnIndex = 13)
    @CsvConverter(converter = CalendarTypeConverter.class)
    @DocComment("Which type of calendar server the event originated in: ${enumValues('or')}.")
    private CalendarType calendarType;
    /**
     * Stored and returned as the same map, not a copy. Callers share it, and changes they make
     * show up in equals and hashCode.
     */
    @CsvCell(columnIndex = 14, required = false)
    @CsvConverter(converter = JsonStringMapConverter.class)
    @DocComment("Useful for systems integration; can be null if not used. Not used internally, but returned with Endpoint queries.")
    private Map<String, String> customData;
    /**
     * Ignored by CSV import, yet it still serves as a key field whenever username is null or
     * empty.
     */
    @CsvIgnore
    private String enterpriseId;

    /**
     * Create a new Endpoint.
     */
    public Endpoint() {
    }

    /**
     * Gets the ID of the Endpoint.
     * @return The Endpoint ID.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the name of the Endpoint.
     * @return The Endpoint name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the Endpoint.
     * @param name The Endpoint name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the Endpoint's IP address.
     * @return The Endpoint's IP address, or <code>null</code> if one has not been set.
     */
    public InetAddress getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the Endpoint's IP address.
     * @param ipAddress The Endpoint's IP address, or <code>null</code> to clear a previously-set IP address.
     */
    public void setIpAddress(InetAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Gets the TCP port to connect to the Endpoint on.
     * @return The TCP port to connect to the Endpoint on, or <code>null</code> to use the default port for the Endpoint's <code>controlProtocol</code>.
     */
    public Integer getPort() {
        return port;
    }

    /**
     * Sets the TCP port to connect to the Endpoint on.
     * @param port The TCP port to connect to the Endpoint on, or <code>null</code> to use the default port for the Endpoint's <code>controlProtocol</code>.
     */
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * Gets the ID of the Listener Service that the Endpoint's IP address is routable from.
     * @return The ID of the Listener Service that the Endpoint's IP address is routable from, or <code>null</code> if one is not currently set.
     */
    public String getListenerServiceId() {
        return listenerServiceId;
    }

    /**
     * Sets the ID of the Listener Service that the Endpoint's IP address is routable from.
     * @param listenerServiceId The ID of a Listener Service that the Endpoint's IP address is routable from, or <code>null</code> to clear a previously-set Listener Service ID.
     */
    public void setListenerServiceId(String listenerServiceId) {
        this.listenerServiceId = listenerServiceId;
    }

    /**
     * Gets the Control Protocol used to encode commands to the Endpoint.
     * @return The Control Protocol used to encode commands to the Endpoint.
     */
    public ControlProtocol getControlProtocol() {
        return controlProtocol;
    }

    /**
     * Sets the Control Protocol used to encode commands to the Endpoint.
     * @param controlProtocol The Control Protocol used to encode commands to the Endpoint.
     */
    public void setControlProtocol(ControlProtocol controlProtocol) {
        this.controlProtocol = controlProtocol;
    }

    /**
     * Gets the name of the DialStyle used to connect to the Endpoint.
     * @return The name of the DialStyle used to connect to the Endpoint.
     */
    public String getDialStyle() {
        return dialStyle;
    }

    /**
     * Sets the name of the DialStyle used to connect to the Endpoint.
     * @param dialStyle The name of the DialStyle used to connect to the Endpoint, or <code>null</code> to use the default {@link vc.bjn.catalyst.common.enums.BuiltInDialStyles}.
     */
    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    /**
     * Gets the {@link vc.bjn.catalyst.common.enums.AddressStyle} to use when dialing the Endpoint.
     * @return The Address Style to use for this Endpoint.
     */
    public AddressStyle getAddressStyle() {
        return addressStyle;
    }

    /**
     * Sets the {@link vc.bjn.catalyst.common.enums.AddressStyle} to use when dialing the Endpoint.
     * @param addressStyle The Address Style to use for this Endpoint, or <code>null</code> to use the default {@link vc.bjn.catalyst.common.enums.AddressStyle#IP_ADDRESS}.
     */
    public void setAddressStyle(AddressStyle addressStyle) {
        this.addressStyle = addressStyle;
    }

    /**
     * Gets the username to use when managing the Endpoint.
     * @return The username to use when managing the Endpoint.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the username to use when managing the Endpoint.
     * @param username The username to use when managing the Endpoint.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Gets the password to use when managing the Endpoint.
     * @return The password to use when managing the Endpoint.
     */
    @Override
    public String getPassword() {
        return password;
    }

    /**
     * Sets the password to use when managing the Endpoint.
     * @param password The password to use when managing the Endpoint.
     */
    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets the ID of the calendar that this Endpoint is associated with.
     * @return The ID of the calendar that this Endpoint is associated with.
     */
    public String getCalendarId() {
        return calendarId;
    }

    /**
     * Sets the ID of the calendar that this Endpoint is associated with.
     * @param calendarId The ID of the calendar that this Endpoint is associated with.
     */
    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    /**
     * Gets the type of calendar that this Endpoint is associated with.
     * @return The type of calendar that this Endpoint is associated with.
     */
    public CalendarType getCalendarType() {
        return calendarType;
    }

    /**
     * Sets the type of calendar that this Endpoint is associated with.
     * @param calendarType The type of calendar that this Endpoint is associated with.
     */
    public void setCalendarType(CalendarType calendarType) {
        this.calendarType = calendarType;
    }

    @Override
    public String getEnterpriseId() {
        return enterpriseId;
    }

    @Override
    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Gets the Signaling Protocol in use by this Endpoint.
     * @return The Signaling Protocol in use by this Endpoint.
     */
    public SignalingProtocol getSignalingProtocol() {
        return signalingProtocol;
    }

    /**
     * Sets the Signaling Protocol in use by this Endpoint.
     * @param signalingProtocol The Signaling Protocol in use by this Endpoint.
     */
    public void setSignalingProtocol(SignalingProtocol signalingProtocol) {
        this.signalingProtocol = signalingProtocol;
    }

    @Override
    @JsonIgnore
    public String getKey() {
        // Returns the value named by getKeyField(): the username when it is non-empty, otherwise
        // the enterprise ID, which may itself be null. The final null branch is reached only if
        // getKeyField() returns some other name.
        String keyField = getKeyField();
        if ("username".equals(keyField)) {
            return getUsername();
        } else if ("enterpriseId".equals(keyField)) {
            return getEnterpriseId();
        } else {
            return null;
        }
    }

    @JsonIgnore
    @Override
    public String getKeyField() {
        // An empty username counts as absent, so "", like null, falls back to "enterpriseId".
        String user = getUsername();
        if (user != null && !user.isEmpty()) {
            return "username";
        } else {
            return "enterpriseId";
        }
    }

    @JsonIgnore
    @Override
    public String[] getAllPossibleKeyFields() {
        // Must list every name getKeyField() can return. A new array is built on each call, so a
        // caller changing it affects no one else.
        return new String[] {"username", "enterpriseId"};
    }

    @Override
    @JsonIgnore
    public String getKey(Map<String, Object> changingFields) {
        // A username in changingFields takes precedence over the stored one. A non-empty new
        // username becomes the key, and a null or empty one falls back to the stored enterprise
        // ID. Without a "username" entry, the current state decides. changingFields must not be
        // null, and its "username" value must be a String, or the cast throws.
        if (changingFields.containsKey("username")) {
            String user = (String) changingFields.get("username");
            if (user != null && !user.isEmpty()) {
                return user;
            } else {
                return getEnterpriseId();
            }
        } else {
            return getKey();
        }
    }

    /**
     * Gets bonus data that an administrator can attach to an Endpoint for their benefit or use. Has no impact on functionality.
     * @return The bonus data.
     */
    public Map<String, String> getCustomData() {
        return customData;
    }

    /**
     * Sets bonus data that an administrator can attach to an Endpoint for their benefit or use. Has no impact on functionality.
     * @param customData The bonus data.
     */
    public void setCustomData(Map<String, String> customData) {
        this.customData = customData;
    }

    /**
     * Covers exactly the fields that equals compares, so equal Endpoints hash alike. The password
     * and customData are included. The hash changes whenever any field does, so an Endpoint must
     * not be mutated while it sits in a hash set or serves as a map key.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((addressStyle == null) ? 0 : addressStyle.hashCode());
        result = prime * result + ((calendarId == null) ? 0 : calendarId.hashCode());
        result = prime * result + ((calendarType == null) ? 0 : calendarType.hashCode());
        result = prime * result + ((controlProtocol == null) ? 0 : controlProtocol.hashCode());
        result = prime * result + ((customData == null) ? 0 : customData.hashCode());
        result = prime * result + ((dialStyle == null) ? 0 : dialStyle.hashCode());
        result = prime * result + ((enterpriseId == null) ? 0 : enterpriseId.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((ipAddress == null) ? 0 : ipAddress.hashCode());
        result = prime * result + ((listenerServiceId == null) ? 0 : listenerServiceId.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((password == null) ? 0 : password.hashCode());
        result = prime * result + ((port == null) ? 0 : port.hashCode());
        result = prime * result + ((signalingProtocol == null) ? 0 : signalingProtocol.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing getClass() means a subclass instance never equals a plain Endpoint, which
        // keeps equals symmetric.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Endpoint other = (Endpoint) obj;
        // Enum fields are compared by identity, which is exact because each enum constant exists
        // only once.
        if (addressStyle != other.addressStyle) {
            return false;
        }
        if (calendarId == null) {
            if (other.calendarId != null) {
                return false;
            }
        } else if (!calendarId.equals(other.calendarId)) {
            return false;
        }
        if (calendarType != other.calendarType) {
            return false;
        }
        if (controlProtocol != other.controlProtocol) {
            return false;
        }
        // Map equality compares entries only, so two maps with the same entries are equal whatever
        // their implementation class.
        if (customData == null) {
            if (other.customData != null) {
                return false;
            }
        } else if (!customData.equals(other.customData)) {
            return false;
        }
        if (dialStyle == null) {
            if (other.dialStyle != null) {
                return false;
            }
        } else if (!dialStyle.equals(other.dialStyle)) {
            return false;
        }
        if (enterpriseId == null) {
            if (other.enterpriseId != null) {
                return false;
            }
        } else if (!enterpriseId.equals(other.enterpriseId)) {
            return false;
        }
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        // InetAddress equality compares the address bytes, so the same IP reached through
        // different host names is still equal.
        if (ipAddress == null) {
            if (other.ipAddress != null) {
                return false;
            }
        } else if (!ipAddress.equals(other.ipAddress)) {
            return false;
        }
        if (listenerServiceId == null) {
            if (other.listenerServiceId != null) {
                return false;
            }
        } else if (!listenerServiceId.equals(other.listenerServiceId)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        // Plain string comparison of whatever value the field currently holds, stored or newly
        // set.
        if (password == null) {
            if (other.password != null) {
                return false;
            }
        } else if (!password.equals(other.password)) {
            return false;
        }
        if (port == null) {
            if (other.port != null) {
                return false;
            }
        } else if (!port.equals(other.port)) {
            return false;
        }
        if (signalingProtocol != other.signalingProtocol) {
            return false;
        }
        if (username == null) {
            if (other.username != null) {
                return false;
            }
        } else if (!username.equals(other.username)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Leaves out password and customData, so this string never carries the password. Keep it
        // that way when adding fields.
        return "Endpoint [id=" + id + ", name=" + name + ", ipAddress=" + ipAddress + ", port=" + port
                + ", listenerServiceId=" + listenerServiceId + ", controlProtocol=" + controlProtocol + ", signalingProtocol="
                + signalingProtocol + ", dialStyle=" + dialStyle + ", addressStyle=" + addressStyle + ", username=" + username
                + ", calendarId=" + calendarId + ", calendarType=" + calendarType
                + ", enterpriseId=" + enterpriseId + "]";
    }

    /**
     * Builds a fully populated sample for API documentation. Every value is fixed, so repeated
     * calls return equal Endpoints.
     */
    public static Endpoint generateDocumentationExample() {
        Endpoint endpoint = new Endpoint();
        endpoint.setAddressStyle(AddressStyle.IP_ADDRESS);
        endpoint.setCalendarId("example_33353235313435342d333136@resource.calendar.google.com");
        endpoint.setCalendarType(CalendarType.GOOGLE);
        endpoint.setControlProtocol(ControlProtocol.LIFESIZE_SSH);
        // The dialStyle field holds a DialStyle name, not the object, so only the built-in style's
        // name is stored.
        endpoint.setDialStyle(BuiltInDialStyles.ANNEX_O.dialStyle.getName());
        endpoint.setEnterpriseId("5397cda29bab9338fa9a6a3a");
        endpoint.setId("52594b8a03a06a5062934fa3");
        try {
            // getByName on a literal IPv4 address only parses it, with no DNS lookup, so this
            // catch is not expected to run. If it does, the exception is rethrown unchecked.
            endpoint.setIpAddress(InetAddress.getByName("10.4.9.110"));
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
        endpoint.setName("Lagoon Washed");
        endpoint.setPassword("lifesize");
        // 22 is LIFESIZE_SSH's default port, so leaving the port null would reach the same port.
        endpoint.setPort(22);
        endpoint.setListenerServiceId("5398236a9bab9338fa9a6a3d");
        endpoint.setUsername("auto");
        endpoint.setSignalingProtocol(SignalingProtocol.H323);
        Map<String, String> custom = new HashMap<>();
        custom.put("correlationId", "0cea05f7-87de-4b40-b7df-c997b10addcb");
        endpoint.setCustomData(custom);
        return endpoint;
    }
}
