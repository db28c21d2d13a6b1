// Stand-in for the platform's project id.
package com.intellij.platform.project

data class ProjectId(val value: String)
