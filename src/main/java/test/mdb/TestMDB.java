/*
 * A message-driven bean that receives messages from a JMS topic named in its activation config and
 * prints a running count for each one. The container calls setMessageDrivenContext first, which
 * stores the context and opens a JNDI InitialContext. ejbRemove later drops the context and closes
 * that JNDI context.
 */
package test.mdb;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.EJBException;
import javax.ejb.MessageDriven;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The connector class list and the connection parameter list each hold two comma-separated
 * entries, one per server, in the same order.
 */
@MessageDriven(name = "MDB_CMT_TxRequiredExample",
		activationConfig =
	{
		@ActivationConfigProperty(
				propertyName = "destinationType",
				propertyValue = "javax.jms.Topic"),
		@ActivationConfigProperty(
				propertyName = "destination",
				propertyValue = "user1.pl.testing"),
		@ActivationConfigProperty(
				propertyName = "setupAttempts",
				propertyValue = "-1"),
		@ActivationConfigProperty(
				propertyName = "hA",
				propertyValue = "true"),
		@ActivationConfigProperty(
				propertyName = "connectorClassName",
				propertyValue = "org.hornetq.core.remoting.impl.netty.NettyConnectorFactory,org.hornetq.core.remoting.impl.netty.NettyConnectorFactory"),
		@ActivationConfigProperty(
				propertyName = "connectionParameters",
				propertyValue = "host=192.168.2.4;port=5445,host=192.168.2.6;port=5445")
	}
)
public class TestMDB implements MessageDrivenBean, MessageListener 
{

 MessageDrivenContext mContext = null;
 Context jndiContext = null;
 // Instance field, so each bean instance keeps its own tally rather than one shared count.
 int count = 0;
	private static final long serialVersionUID = -8023536477112837766L;
  
  public void onMessage(Message message)
  {
	  
    // Pre-increment, so the first message an instance handles prints 1.
    System.out.println("\n ************************* In onMessage of TestMDB : " + ++count);         
  }

  public void ejbRemove() throws EJBException {
    mContext = null;
    // Close failures are swallowed so removal still completes.
    try { jndiContext.close(); } catch(NamingException ne){}
  }

  public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext) throws EJBException 
  {
    mContext = messageDrivenContext;
    try
    {    
      jndiContext = new InitialContext();        
    }
    catch(NamingException ne){throw new EJBException(ne);}
  }
}
