// Stand-in for AgentWeb (com.just.agentweb.WebViewClient): the page client given to AgentWeb; a
// middleware client, so it can also stand in the middleware chain.
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
