/*
 * Declares the RPC contract a terminal client uses to drive a hyperlink session on the other end
 * of a connection, where every call names its target by both project id and session id. A client
 * first obtains the API through getInstance. It then streams input events into the send channel
 * and reads output events from the updates channel. Clicks and hover-line lookups are single
 * request calls instead.
 */
package org.jetbrains.plugins.terminal.hyperlinks.rpc

import com.intellij.platform.project.ProjectId
import com.intellij.platform.rpc.lite.LiteRemoteApiProviderService
import fleet.rpc.RemoteApi
import fleet.rpc.Rpc
import fleet.rpc.remoteApiDescriptor
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.plugins.terminal.hyperlinks.session.TerminalFilterResultInfoDto
import org.jetbrains.plugins.terminal.hyperlinks.session.TerminalHoverLineRequest
import org.jetbrains.plugins.terminal.hyperlinks.session.TerminalHyperlinkClickedEvent
import org.jetbrains.plugins.terminal.hyperlinks.session.TerminalHyperlinksInputEvent
import org.jetbrains.plugins.terminal.hyperlinks.session.TerminalHyperlinksOutputEvent
import org.jetbrains.plugins.terminal.hyperlinks.session.TerminalHyperlinksSessionId

@ApiStatus.Internal
@Rpc
interface TerminalHyperlinksSessionRemoteApi : RemoteApi<Unit> {
  /**
   * Returns a channel whose sends are delivered to the session named by both ids.
   */
  suspend fun getInputEventsSink(
    projectId: ProjectId,
    sessionId: TerminalHyperlinksSessionId,
  ): SendChannel<TerminalHyperlinksInputEvent>

  suspend fun getHyperlinkUpdatesChannel(
    projectId: ProjectId,
    sessionId: TerminalHyperlinksSessionId,
  ): ReceiveChannel<TerminalHyperlinksOutputEvent>

  suspend fun handleHyperlinkClick(
    projectId: ProjectId,
    sessionId: TerminalHyperlinksSessionId,
    event: TerminalHyperlinkClickedEvent,
  )

  /**
   * Unlike the streaming methods, this answers one hover-line request with a list.
   */
  suspend fun findInvisibleHyperlinks(
    projectId: ProjectId,
    sessionId: TerminalHyperlinksSessionId,
    request: TerminalHoverLineRequest,
  ): List<TerminalFilterResultInfoDto>

  companion object {
    suspend fun getInstance(): TerminalHyperlinksSessionRemoteApi {
      // Suspends until a connection is available, then resolves this interface through its
      // descriptor.
      return LiteRemoteApiProviderService.awaitConnectionAndResolve(remoteApiDescriptor<TerminalHyperlinksSessionRemoteApi>())
    }
  }
}
