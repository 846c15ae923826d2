/*
 * Tests DispatchHandler.create with two kinds. Kind 3 takes a Constructor and invokes it with no
 * arguments. Kind 0 takes a Class and allocates an instance without running any constructor.
 * Failures surface as RuntimeException with messages that name the constructor or class.
 */
package dispatch;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateTest {
    public static class Plain {
        public int n = 7;
    }

    public static class Throws {
        public Throws() {
            throw new IllegalStateException();
        }
    }

    public abstract static class Abstract {
    }

    interface Shape {
    }

    Object create(Object target, int kind) {
        return new DispatchHandler(target, kind).create();
    }

    @Test
    public void constructorMakesTheInstance() throws Exception {
        // n is 7 here because the invoked constructor runs the field initialiser.
        assertEquals(7, ((Plain) create(Plain.class.getConstructor(), 3)).n);
    }

    @Test
    public void throwingConstructorFailsWithItsCause() throws Exception {
        Object c = Throws.class.getConstructor();
        Exception e = assertThrows(RuntimeException.class, () -> create(c, 3));
        // The constructor's own exception is kept as the cause, and the message names it in
        // Class#Name() form.
        assertEquals("Failed to invoke constructor 'dispatch.CreateTest$Throws#Throws()' with no args", e.getMessage());
        assertTrue(e.getCause() instanceof IllegalStateException);
    }

    @Test
    public void abstractClassFailsNamingTheConstructor() throws Exception {
        Object c = Abstract.class.getConstructor();
        Exception e = assertThrows(RuntimeException.class, () -> create(c, 3));
        // An abstract class fails at invocation; only the constructor name in the message is
        // checked.
        assertTrue(e.getMessage().contains("'dispatch.CreateTest$Abstract#Abstract()'"));
    }

    @Test
    public void otherKindsAllocateWithoutAConstructor() {
        // n is 0, not 7, which shows that field initialisers, which run inside a constructor, were
        // skipped.
        assertEquals(0, ((Plain) create(Plain.class, 0)).n);
    }

    @Test
    public void interfaceFailsNamingIt() {
        // Interfaces cannot be allocated even without a constructor, and the message starts by
        // naming the type.
        Exception e = assertThrows(RuntimeException.class, () -> create(Shape.class, 0));
        assertTrue(e.getMessage().startsWith("Unable to create instance of " + Shape.class + "."));
    }
}
