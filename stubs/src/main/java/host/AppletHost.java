/*
 * Stand-in for the browser that loads the games' applets (no applet viewer runs on Java 17).
 * Usage: java host.AppletHost <applet class> [code base URL]
 * The code base defaults to the working folder as a file: URL; the document base is the same.
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletHost implements AppletStub, AppletContext {

    private final URL codeBase;

    public AppletHost(URL codeBase) {
        this.codeBase = codeBase;
    }

    public static void main(String[] args) throws Exception {
        URL codeBase = args.length > 1 ? new URL(args[1]) : Paths.get("").toAbsolutePath().toUri().toURL();
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        applet.setStub(new AppletHost(codeBase));

        Frame frame = new Frame(args[0]);
        frame.add(applet);
        frame.setSize(800, 600);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        frame.setVisible(true);
        applet.init();
        applet.start();
        // grow the window when the applet asks for more room than it has
        Dimension wanted = applet.getPreferredSize();
        Dimension has = applet.getSize();
        frame.setSize(frame.getWidth() + Math.max(0, wanted.width - has.width),
                      frame.getHeight() + Math.max(0, wanted.height - has.height));
        frame.validate();
    }

    // AppletStub

    public boolean isActive() {
        // Reports active even before start and after stop, unlike a browser.
        return true;
    }

    public URL getDocumentBase() {
        return codeBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        // Every parameter name gives null here, whereas a browser returns the value set for the
        // applet in its page.
        return null;
    }

    public AppletContext getAppletContext() {
        return this;
    }

    /**
     * Resize requests are ignored, unlike an applet viewer, which resizes the applet; main instead
     * grows the frame once after start.
     */
    public void appletResize(int width, int height) {
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return null;
    }

    public void showDocument(URL url) {
        System.out.println("showDocument: " + url);
    }

    public void showDocument(URL url, String target) {
        showDocument(url);
    }

    public void showStatus(String status) {
        System.out.println("status: " + status);
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
