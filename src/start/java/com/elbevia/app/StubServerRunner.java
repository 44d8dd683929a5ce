package com.elbevia.app;

import com.elbevia.stubserver.StubServer;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs the app under Robolectric against the stand-in server: starts the server on 127.0.0.1 (any
 * free port, afresh for each test) and points the app's one server setting at it before Robolectric
 * creates the App. Like a device, it creates the manifest's content providers before the App's
 * onCreate (the Facebook SDK and Firebase start through theirs).
 */
public class StubServerRunner extends RobolectricTestRunner {
  public static StubServer server;

  public StubServerRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
    synchronized (StubServerRunner.class) {
      if (server == null) {
        server = StubServer.start(Integer.getInteger("elbevia.port", 0));
        System.setProperty("elbevia.server", server.url());
      }
    }
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
      throws Throwable {
    synchronized (StubServerRunner.class) { // each test begins with the server's seed state
      int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
      server.stop();
      server = StubServer.start(port);
    }
    Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
    environment.getClass().getMethod("setInstallContentProviders", boolean.class)
        .invoke(environment, true);
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }
}
