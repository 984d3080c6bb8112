/*
 * Tests the three request fixtures inherited from TestRequests. One test checks line ends by
 * deleting every CRLF pair and asserting no lone CR or LF remains. Another parses the two Notify
 * fixtures and walks Envelope, Body, Notify, NotificationMessage and Message down to DerivedEvent,
 * counting its member children. The third checks the sensor-failure fixture's opening and closing
 * tags as plain text, without parsing.
 */
package org.n52.sensorweb.sesWnsTranslator.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Checks that the fixtures of {@link TestRequests} read as written: CRLF line ends throughout,
 * and the Notify envelopes holding their sensor events.
 */
public class TestRequestsTest extends TestRequests {

    private static final String SOAP_12 = "http://www.w3.org/2003/05/soap-envelope";

    private static final String WSNT = "http://docs.oasis-open.org/wsn/b-2";

    private static final String EM = "http://www.opengis.net/em/0.2.0";

    @Test
    public void everyLineEndsInCrlf() {
	for (String fixture : new String[] { REQUEST_1_MEMBER__OBSERVATION, REQUEST_2_MEMBER_OBSERVATIONS,
		REQUEST_SENSOR_FAILURE }) {
	    assertTrue(fixture.contains("\r\n"));
	    // Deleting the pairs first leaves only unpaired ends, so "a\r\nb\n" becomes "ab\n" and
	    // fails the bare-LF check.
	    String bare = fixture.replace("\r\n", "");
	    assertFalse("bare LF", bare.contains("\n"));
	    assertFalse("bare CR", bare.contains("\r"));
	}
    }

    @Test
    public void notifyRequestsHoldDerivedEventWithTwoMembers() throws Exception {
	for (String fixture : new String[] { REQUEST_1_MEMBER__OBSERVATION, REQUEST_2_MEMBER_OBSERVATIONS }) {
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // Without namespace awareness, getNamespaceURI and getLocalName return null, so every
	    // match below would fail.
	    factory.setNamespaceAware(true);
	    Element envelope = factory.newDocumentBuilder().parse(new InputSource(new StringReader(fixture)))
		    .getDocumentElement();
	    assertEquals(SOAP_12, envelope.getNamespaceURI());
	    assertEquals("Envelope", envelope.getLocalName());
	    Element notify = child(child(envelope, SOAP_12, "Body"), WSNT, "Notify");
	    Element event = child(child(child(notify, WSNT, "NotificationMessage"), WSNT, "Message"), EM,
		    "DerivedEvent");
	    int members = 0;
	    // Only direct children are counted, so member elements nested deeper do not add to the
	    // total.
	    for (Node n = event.getFirstChild(); n != null; n = n.getNextSibling()) {
		if (EM.equals(n.getNamespaceURI()) && "member".equals(n.getLocalName())) {
		    members++;
		}
	    }
	    assertEquals(2, members);
	}
    }

    @Test
    public void sensorFailureIsOneNotificationMessage() {
	assertTrue(REQUEST_SENSOR_FAILURE.startsWith("<wsnt:NotificationMessage\r\n"));
	assertTrue(REQUEST_SENSOR_FAILURE.endsWith("</wsnt:NotificationMessage>"));
    }

    /**
     * Returns the first direct child with that namespace and local name. Text nodes have a null
     * namespace, so they never match. A missing element raises AssertionError, which fails the
     * test and names the step.
     */
    private static Element child(Element parent, String namespace, String localName) {
	for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
	    if (namespace.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName())) {
		return (Element) n;
	    }
	}
	throw new AssertionError(parent.getLocalName() + " has no " + localName);
    }

}
