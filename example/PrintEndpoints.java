import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.csveed.api.CsvClientImpl;
import org.csveed.report.CsvException;

import vc.bjn.catalyst.common.marshal.JsonViews;
import vc.bjn.catalyst.common.marshal.PasswordSerializer;
import vc.bjn.catalyst.data.entity.Endpoint;

/**
 * Reads the Endpoints from the CSV file named on the command line and prints each one as the API
 * shows it to a caller who is not an admin.
 */
public class PrintEndpoints {
    public static void main(String[] args) throws IOException {
        PasswordSerializer.setIsCurrentUserAnAdminProvider(() -> false);
        ObjectWriter writer = new ObjectMapper().writerWithView(JsonViews.API.class);
        try (Reader reader = new FileReader(args[0])) {
            for (Endpoint endpoint : new CsvClientImpl<Endpoint>(reader, Endpoint.class).readBeans()) {
                System.out.println(writer.writeValueAsString(endpoint));
            }
        } catch (CsvException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
