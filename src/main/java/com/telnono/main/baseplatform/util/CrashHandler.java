/*
 * Writes each uncaught throwable's stack trace to a timestamped file under logDir, then passes it
 * on to the next handler.
 */
package com.telnono.main.baseplatform.util;

import com.telnono.main.baseplatform.util.file.FileUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把未捕获的异常写到 logDir 下（每次一个文件），再交给下一个处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final String logDir;
    private final Thread.UncaughtExceptionHandler nextHandler;

    /**
     * @param logDir      日志目录
     * @param nextHandler 写完日志后接着处理的处理器；为 null 时用原来的默认处理器
     */
    public CrashHandler(String logDir, Thread.UncaughtExceptionHandler nextHandler) {
        this.logDir = logDir;
        // The default handler is read here, so build this object before installing it as the
        // default; otherwise the fallback would be this handler itself.
        this.nextHandler = nextHandler != null ? nextHandler : Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.close();
        // Names change once a second and writeString overwrites, so two crashes in one second keep
        // only the later trace; logDir must end with a separator.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".txt";
        FileUtils.writeString(logDir + name, sw.toString());

        if (nextHandler != null) {
            nextHandler.uncaughtException(thread, ex);
        }
    }
}
