/*
 * Splits a delimited string into recipient, subject and body lines, then sends them as one SMTP
 * message. It returns "done." or the exception's message, and main prints that for the first
 * argument.
 */
package mail;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class msgsend {

	// Input is "to<P>subject<P>line<P>line...", where <P> is 0xf8fe or, if absent, 0xfe
	public String sendMsg(String in)
	{
		String P=(char)0xf8fe+"";		// delimiter
		// Falls back to the single 0xfe character when the 0xf8fe one never occurs.
		P=(in.indexOf(P)<0 ? ""+(char)0xfe : P);

		int i;

		String to="";
		// When the input starts with the delimiter, neither branch runs: to stays empty and the
		// leading delimiter then yields an empty subject.
		if ((i=in.indexOf(P)) > 0) { to=in.substring(0,i); in=in.substring(i+1); }
		else if (i<0) { to=in; in=""; }

		String subject="";
		if ((i=in.indexOf(P)) >= 0) { subject=in.substring(0,i); in=in.substring(i+1); }
		else { subject=in; in=""; }

		String msg="";
		// Each delimiter becomes a newline and the last segment gets none, so "x<P>y" gives
		// "x\ny".
		while (!in.equals(""))
		{
			if ((i=in.indexOf(P)) < 0 ) 
			{
				msg+=in;
				break;
			}
			msg+=in.substring(0,i)+"\n";
			in=in.substring(i+1);
		}

		return SendIt(to,subject,msg);
	}


	public static void main(String[] args)
	{
		System.out.println(new msgsend().sendMsg(args[0]));
	}

	public String SendIt(String to,String subject,String msg)
	{

		Properties props;
		Session session;
		Message mail;
		String cc=null;
		String bcc=null;

		try {

		props=System.getProperties();
		props.put("mail.smtp.host","mail.example");

		// getDefaultInstance reuses one JVM-wide session, so props apply only when it is first
		// created.
		session=Session.getDefaultInstance(props,null);

		mail=new MimeMessage(session);
		mail.setFrom(new InternetAddress("BASIC"));

		mail.setRecipients(Message.RecipientType.TO,InternetAddress.parse(to,false));

		if (cc!=null) mail.setRecipients(Message.RecipientType.CC,InternetAddress.parse(cc,false));
		if (bcc!=null) mail.setRecipients(Message.RecipientType.BCC,InternetAddress.parse(bcc,false));

		mail.setSubject(subject);
		mail.setText(msg);

		Transport.send(mail);
		}catch(Exception e) {

			// Any failure, including address parsing, returns the exception message instead of
			// throwing.
			return e.getMessage();
		}

		return "done.";

	}

}
