/*
 * Callback that receives a command id and its data map from sendMsg.
 */
package com.pelvovan;

import java.util.Map;

public interface MethodListener {
	
	public void Method(final int commandId,final Map<String, Object> data);

}
