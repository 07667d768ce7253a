/*
 * Contract whose proxy queues sendMsg for delivery to a listener.
 */
package com.pelvovan;

import java.util.Map;

public interface BehaviorService {
	
	public void sendMsg(final int commandId,final Map<String,Object> data,final MethodListener method);

}
