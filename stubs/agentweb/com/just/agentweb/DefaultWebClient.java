// Stand-in for AgentWeb (com.just.agentweb.DefaultWebClient): only the setting for links that open
// other apps, kept as given.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
