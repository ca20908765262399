/*
 * Tests the TestMDB bean in two ways. The first test captures standard output, starts a Host, and
 * sends two messages to a topic. It then polls until the expected output appears. The second test
 * checks that a broken naming setup surfaces as an EJBException.
 */
package test.mdb;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.ejb.EJBException;
import javax.jms.JMSContext;
import javax.naming.Context;
import org.hornetq.api.core.SimpleString;
import org.hornetq.api.core.TransportConfiguration;
import org.hornetq.jms.client.HornetQConnectionFactory;
import org.junit.Test;

public class TestMDBTest
{
  @Test(timeout = 60000)
  public void printsALineForEachMessage() throws Exception
  {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output is redirected before the host starts, so everything the beans print lands in the
    // buffer.
    System.setOut(new PrintStream(printed));
    Host host = new Host();
    // Waits until the topic address has at least two bindings, so that messages sent next are not
    // published before subscribers exist.
    while (host.jms.getHornetQServer().getPostOffice()
        .getBindingsForAddress(new SimpleString("jms.topic.user1.pl.testing")).getBindings().size() < 2)
      Thread.sleep(100);
    JMSContext context = new HornetQConnectionFactory(false,
        new TransportConfiguration("org.hornetq.core.remoting.impl.netty.NettyConnectorFactory")).createContext();
    for (int i = 0; i < 2; i++)
      context.createProducer().send(context.createTopic("user1.pl.testing"), "");
    context.close();
    // Two occurrences of the marker split the output into three pieces, so this loop ends after
    // exactly two prints.
    while (printed.toString().split("In onMessage of TestMDB : ").length != 3)
      Thread.sleep(100);
    host.close();
  }

  @Test
  public void throwsEJBExceptionWhenNamingCannotStart()
  {
    // An unusable factory class name makes naming fail when the bean's context is set.
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "none");
    assertThrows(EJBException.class, () -> new TestMDB().setMessageDrivenContext(null));
    System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
  }
}
