<?xml version="1.0" encoding="UTF-8"?>
<#-- settings of the commit message plugin: scopes = the project's modules -->
<project version="4">
  <component name="general">
    <option name="customFilePath" />
  </component>
  <component name="ConventionalCommitProjectSettings">
    <option name="scopes">
      <list>
<#list modules as module>
        <option value="${module.name}" />
</#list>
      </list>
    </option>
  </component>
</project>
