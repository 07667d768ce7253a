/*
 * Installs itself as the process-wide uncaught exception handler through init. On a crash it
 * formats the stack trace into a string, passes it to GameLog, prints the trace, and kills the
 * process.
 */
package yz.utils;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashClass implements Thread.UncaughtExceptionHandler {
	private static CrashClass instance;
	
	public static CrashClass getInstance(){
		if(instance == null) {
			instance = new CrashClass();
		}
		return instance;
	}
	
	  //当UncaughtException发生时会转入该重写的方法来处理  
    public void uncaughtException(final Thread thread, final Throwable ex) {  
    	GameLog.log("crash handler---"+uploadService(ex));
         ex.printStackTrace();  
         // Killing the process ends the app here, so no previously installed handler runs.
         android.os.Process.killProcess(android.os.Process.myPid());  
    }  
    
    /**
     * Only renders the stack trace into a string through a StringWriter and returns it.
     */
    private String uploadService(final Throwable ex) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);

		ex.printStackTrace(printWriter);
		final String s = result.toString();
		return s;

	}
	  public void init(Context context){  
	      //将当前实例设为系统默认的异常处理器  
	      Thread.setDefaultUncaughtExceptionHandler(this);  
	  }  
}
