package com.jalsavel.hexapole;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for OpenGL ES 2.0 in tests on the headless backend, which sets no Gdx.gl. Its calls do
 * nothing but hand out object names, report shaders compiled and programs linked, and name a
 * number of texture units, so that SpriteBatch, ModelBatch and DefaultShader can be built.
 */
public final class StubGL20 {

  private StubGL20() {
  }

  public static GL20 create() {
    final AtomicInteger names = new AtomicInteger();
    return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
        new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
              case "glCreateShader":
              case "glCreateProgram":
              case "glGenBuffer":
              case "glGenTexture":
              case "glGenFramebuffer":
              case "glGenRenderbuffer":
                return names.incrementAndGet();
              case "glGetShaderiv":
              case "glGetProgramiv":
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0,
                    pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
              case "glGetIntegerv":
                if ((Integer) args[0] == GL20.GL_MAX_TEXTURE_IMAGE_UNITS) {
                  ((IntBuffer) args[1]).put(0, 8);
                }
                return null;
              case "glGetShaderInfoLog":
              case "glGetProgramInfoLog":
              case "glGetString":
                return "";
              default:
                Class<?> type = method.getReturnType();
                if (type == int.class) return 0;
                if (type == boolean.class) return false;
                if (type == float.class) return 0f;
                return null;
            }
          }
        });
  }
}
