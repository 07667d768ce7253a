// Stand-in for MagicIndicator's FragmentContainerHelper (the app only creates one).
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {
}
