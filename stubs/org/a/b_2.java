// Stand-in name: slf4j's Logger under the short name the code calls (a..e = trace..error).
package org.a;

import org.slf4j.Logger;

public final class b_2 {

    private final Logger logger;

    b_2(Logger logger) {
        this.logger = logger;
    }

    public void a(String msg) { logger.trace(msg); }
    public void a(String format, Object arg) { logger.trace(format, arg); }
    public void a(String format, Object arg1, Object arg2) { logger.trace(format, arg1, arg2); }
    public void a(String format, Object... args) { logger.trace(format, args); }
    public void a(String msg, Throwable t) { logger.trace(msg, t); }

    public void b(String msg) { logger.debug(msg); }
    public void b(String format, Object arg) { logger.debug(format, arg); }
    public void b(String format, Object arg1, Object arg2) { logger.debug(format, arg1, arg2); }
    public void b(String format, Object... args) { logger.debug(format, args); }
    public void b(String msg, Throwable t) { logger.debug(msg, t); }

    public void c(String msg) { logger.info(msg); }
    public void c(String format, Object arg) { logger.info(format, arg); }
    public void c(String format, Object arg1, Object arg2) { logger.info(format, arg1, arg2); }
    public void c(String format, Object... args) { logger.info(format, args); }
    public void c(String msg, Throwable t) { logger.info(msg, t); }

    public void d(String msg) { logger.warn(msg); }
    public void d(String format, Object arg) { logger.warn(format, arg); }
    public void d(String format, Object arg1, Object arg2) { logger.warn(format, arg1, arg2); }
    public void d(String format, Object... args) { logger.warn(format, args); }
    public void d(String msg, Throwable t) { logger.warn(msg, t); }

    public void e(String msg) { logger.error(msg); }
    public void e(String format, Object arg) { logger.error(format, arg); }
    public void e(String format, Object arg1, Object arg2) { logger.error(format, arg1, arg2); }
    public void e(String format, Object... args) { logger.error(format, args); }
    public void e(String msg, Throwable t) { logger.error(msg, t); }
}
