/*
 * Checks that msgsend turns one delimited string into a delivered mail, taking the recipient,
 * subject and body lines as successive fields; a GreenMail test SMTP server captures the result.
 */
package mail;

import static org.junit.Assert.assertEquals;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class msgsendTest {

	/**
	 * The rule runs a fresh server around each test, so received counts start at zero.
	 */
	@Rule
	public GreenMailRule smtp=new GreenMailRule(ServerSetupTest.SMTP);

	private void assertMail(String in,String to,String subject,String body) throws Exception
	{
		assertEquals("done.",new msgsend().sendMsg(in));
		MimeMessage[] got=smtp.getReceivedMessages();
		assertEquals(1,got.length);
		assertEquals(to,got[0].getHeader("To",","));
		assertEquals(subject,got[0].getSubject());
		// CRLF is normalised so expected bodies can use plain \n.
		assertEquals(body,GreenMailUtil.getBody(got[0]).replace("\r\n","\n"));
	}

	@Test
	public void splitsOnF8FE() throws Exception
	{
		assertMail("ann@x.example\uf8feHello\uf8feline one\uf8feline two","ann@x.example","Hello","line one\nline two");
	}

	@Test
	public void splitsOnFEWithoutF8FE() throws Exception
	{
		assertMail("bob@x.example\u00feHi\u00feone\u00fetwo","bob@x.example","Hi","one\ntwo");
	}

	@Test
	public void keepsEmptySubjectAndBlankLine() throws Exception
	{
		// Adjacent separators yield empty fields: an empty subject and a blank body line.
		assertMail("ann@x.example\uf8fe\uf8fepara one\uf8fe\uf8fepara two","ann@x.example","","para one\n\npara two");
	}

	@Test
	public void emptyToReportsError()
	{
		// SendIt returns the error text rather than throwing.
		assertEquals("No recipient addresses",new msgsend().SendIt("","s","m"));
		assertEquals(0,smtp.getReceivedMessages().length);
	}
}
