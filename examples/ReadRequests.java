import org.n52.sensorweb.sesWnsTranslator.test.TestRequests;

/**
 * Reads the fixtures of {@link TestRequests} as a subclass does and prints, for each, its name and
 * its number of CRLF-separated lines.
 */
public class ReadRequests extends TestRequests {

    public static void main(String[] args) {
	print("REQUEST_1_MEMBER__OBSERVATION", REQUEST_1_MEMBER__OBSERVATION);
	print("REQUEST_2_MEMBER_OBSERVATIONS", REQUEST_2_MEMBER_OBSERVATIONS);
	print("REQUEST_SENSOR_FAILURE", REQUEST_SENSOR_FAILURE);
    }

    private static void print(String name, String fixture) {
	// split drops trailing empty strings, so a final CRLF adds no line, and a fixture without CRLF
	// counts as one.
	System.out.println(name + ": " + fixture.split("\r\n").length + " lines");
    }

}
