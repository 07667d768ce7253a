/*
 * Lazily created shared instance with no other state or behaviour.
 */
package yz.utils;

public class DelegateHome {

	private static DelegateHome delegateHome;
	
	public static DelegateHome alloc(){
		if(delegateHome == null)
			delegateHome = new DelegateHome();
		return delegateHome;
	}
	
	
}
