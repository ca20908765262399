/*
 * Starts an embedded HornetQ JMS server, copies host.properties from the classpath into system
 * properties, and only then creates the embeddable EJB container, which close shuts down before
 * stopping JMS.
 */
package test.mdb;

import javax.ejb.embeddable.EJBContainer;
import org.hornetq.jms.server.embedded.EmbeddedJMS;

/** Example host, a stand-in for the application server with HornetQ. */
public class Host
{
  EmbeddedJMS jms = new EmbeddedJMS();
  EJBContainer container;

  Host() throws Exception
  {
    jms.start();
    System.getProperties().load(Host.class.getResourceAsStream("/host.properties"));
    container = EJBContainer.createEJBContainer();
  }

  void close() throws Exception
  {
    container.close();
    jms.stop();
  }

  public static void main(String[] args) throws Exception
  {
    Host host = new Host();
    // Blocks until one byte arrives on standard input, which keeps the host running.
    System.in.read();
    host.close();
  }
}
