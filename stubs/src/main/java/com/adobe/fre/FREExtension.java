// Stand-in for the Adobe AIR runtime's FREExtension: what the runtime loads from a native extension.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
