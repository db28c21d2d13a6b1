// Stand-in for the platform's RPC service, in-process and always up, and a plain backend: a proxy
// whose calls go by name to one session per (project id, session id).
package com.intellij.platform.rpc.lite

import fleet.rpc.*
import java.lang.reflect.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.*
import org.jetbrains.plugins.terminal.hyperlinks.session.*

object LiteRemoteApiProviderService {
  val sessions = mutableMapOf<List<Any>, BackendSession>()

  suspend fun <T : RemoteApi<*>> awaitConnectionAndResolve(descriptor: RemoteApiDescriptor<T>): T = with(descriptor.type) {
    cast(Proxy.newProxyInstance(classLoader, arrayOf(this)) { _, method, args ->
      val session = sessions.getOrPut(args.take(2)) { BackendSession() }
      when (method.name) {
        "getInputEventsSink" -> session.input
        "getHyperlinkUpdatesChannel" -> session.updates
        "handleHyperlinkClick" -> { session.clicks += args[2] as TerminalHyperlinkClickedEvent }
        else -> session.hyperlinks.filter { it.line == (args[2] as TerminalHoverLineRequest).line }
      }
    })
  }
}

class BackendSession {
  val input = Channel<TerminalHyperlinksInputEvent>(Channel.UNLIMITED)
  val hyperlinks = mutableListOf<TerminalFilterResultInfoDto>()
  val clicks = mutableListOf<TerminalHyperlinkClickedEvent>()
  val updates = GlobalScope.produce {
    for (event in input) {
      val found = Regex("https?://\\S+").findAll(event.text).map { TerminalFilterResultInfoDto(event.line, it.range.first, it.range.last + 1) }.toList()
      hyperlinks += found
      send(TerminalHyperlinksOutputEvent(found))
    }
  }
}
