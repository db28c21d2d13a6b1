/*
 * Sends one line of text to a hyperlinks session, reads the link ranges found, clicks one link and
 * then queries that line. All calls share one project id and session id, so the later calls see
 * the links found first.
 */
package org.jetbrains.plugins.terminal.hyperlinks.rpc

import com.intellij.platform.project.ProjectId
import com.intellij.platform.rpc.lite.LiteRemoteApiProviderService
import kotlinx.coroutines.runBlocking
import org.jetbrains.plugins.terminal.hyperlinks.session.*
import org.junit.Assert.assertEquals
import org.junit.Test

class TerminalHyperlinksSessionRemoteApiTest {
  @Test
  fun clientDrivesOneSessionThroughEveryCall() = runBlocking {
    val api = TerminalHyperlinksSessionRemoteApi.getInstance()
    val projectId = ProjectId("a")
    val sessionId = TerminalHyperlinksSessionId(1)
    api.getInputEventsSink(projectId, sessionId).send(TerminalHyperlinksInputEvent(3, "http://a.org or https://b.org/x"))
    val links = api.getHyperlinkUpdatesChannel(projectId, sessionId).receive().hyperlinks
    assertEquals(listOf(TerminalFilterResultInfoDto(3, 0, 12), TerminalFilterResultInfoDto(3, 16, 31)), links)
    val click = TerminalHyperlinkClickedEvent(links[1])
    api.handleHyperlinkClick(projectId, sessionId, click)
    assertEquals(listOf(click), LiteRemoteApiProviderService.sessions[listOf(projectId, sessionId)]!!.clicks)
    assertEquals(links, api.findInvisibleHyperlinks(projectId, sessionId, TerminalHoverLineRequest(3)))
  }
}
