package com.drarara.xdi.license.server.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.drarara.xdi.license.server.model package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Sessions_QNAME = new QName("http://www.drarara.com/xdi/licence/server/runtime", "sessions");
    private final static QName _Token_QNAME = new QName("http://www.drarara.com/xdi/licence/server/runtime", "token");
    private final static QName _Hosts_QNAME = new QName("http://www.drarara.com/xdi/licence/server/runtime", "hosts");
    private final static QName _Server_QNAME = new QName("http://www.drarara.com/xdi/licence/server/parameters", "server");
    private final static QName _Messages_QNAME = new QName("http://www.drarara.com/xdi/licence/server/runtime", "messages");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.drarara.xdi.license.server.model
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Sessions }
     * 
     */
    public Sessions createSessions() {
        // The no-arg factories only call constructors. No defaults are set, and list fields stay
        // null until their getters run.
        return new Sessions();
    }

    /**
     * Create an instance of {@link Messages }
     * 
     */
    public Messages createMessages() {
        return new Messages();
    }

    /**
     * Create an instance of {@link Session }
     * 
     */
    public Session createSession() {
        return new Session();
    }

    /**
     * Create an instance of {@link Group }
     * 
     */
    public Group createGroup() {
        return new Group();
    }

    /**
     * Create an instance of {@link Message }
     * 
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Create an instance of {@link Organization }
     * 
     */
    public Organization createOrganization() {
        return new Organization();
    }

    /**
     * Create an instance of {@link Validity }
     * 
     */
    public Validity createValidity() {
        return new Validity();
    }

    /**
     * Create an instance of {@link Token }
     * 
     */
    public Token createToken() {
        return new Token();
    }

    /**
     * Create an instance of {@link Server }
     * 
     */
    public Server createServer() {
        return new Server();
    }

    /**
     * Create an instance of {@link Host }
     * 
     */
    public Host createHost() {
        return new Host();
    }

    /**
     * Create an instance of {@link Hosts }
     * 
     */
    public Hosts createHosts() {
        return new Hosts();
    }

    /**
     * Create an instance of {@link Designer }
     * 
     */
    public Designer createDesigner() {
        return new Designer();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Sessions }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.drarara.com/xdi/licence/server/runtime", name = "sessions")
    public JAXBElement<Sessions> createSessions(Sessions value) {
        // Wraps a value as a global root element; the null scope means global. Only Sessions,
        // Token, Hosts, Server and Messages get a root wrapper here; the other types appear only
        // nested.
        return new JAXBElement<Sessions>(_Sessions_QNAME, Sessions.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Token }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.drarara.com/xdi/licence/server/runtime", name = "token")
    public JAXBElement<Token> createToken(Token value) {
        return new JAXBElement<Token>(_Token_QNAME, Token.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Hosts }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.drarara.com/xdi/licence/server/runtime", name = "hosts")
    public JAXBElement<Hosts> createHosts(Hosts value) {
        return new JAXBElement<Hosts>(_Hosts_QNAME, Hosts.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Server }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.drarara.com/xdi/licence/server/parameters", name = "server")
    public JAXBElement<Server> createServer(Server value) {
        // Server is the one root in the parameters namespace, so parameter documents start from
        // it.
        return new JAXBElement<Server>(_Server_QNAME, Server.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Messages }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.drarara.com/xdi/licence/server/runtime", name = "messages")
    public JAXBElement<Messages> createMessages(Messages value) {
        return new JAXBElement<Messages>(_Messages_QNAME, Messages.class, null, value);
    }

}
