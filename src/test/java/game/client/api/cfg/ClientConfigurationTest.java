/*
 * Checks ClientConfiguration's lookup by class: a second set for the same class replaces the
 * first, get of a class never set answers null, and getAll of an unknown class throws
 * IllegalArgumentException.
 */
package game.client.api.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ClientConfigurationTest {

    @Test
    public void setReplacesTheBeanOfTheSameClassAndGetOfAnUnknownClassIsNull() {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.set(String.class, "first");
        configuration.set(String.class, "second");

        assertEquals("second", configuration.get(String.class));
        assertNull(configuration.get(Integer.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void getAllOfAnUnknownClassFails() {
        new ClientConfiguration().getAll(Runnable.class);
    }
}
