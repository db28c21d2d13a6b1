/*
 * Plain records passed through a terminal hyperlinks session: text for a line goes in, link ranges
 * given by line and offsets come out, and clicks and hover queries refer to those ranges.
 */
package org.jetbrains.plugins.terminal.hyperlinks.session

data class TerminalHyperlinksSessionId(val id: Int)

data class TerminalHyperlinksInputEvent(val line: Int, val text: String)

data class TerminalHyperlinksOutputEvent(val hyperlinks: List<TerminalFilterResultInfoDto>)

/** [endOffset] is exclusive. */
data class TerminalFilterResultInfoDto(val line: Int, val startOffset: Int, val endOffset: Int)

data class TerminalHyperlinkClickedEvent(val hyperlink: TerminalFilterResultInfoDto)

data class TerminalHoverLineRequest(val line: Int)
