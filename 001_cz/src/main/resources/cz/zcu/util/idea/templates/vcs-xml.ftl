<?xml version="1.0" encoding="UTF-8"?>
<#-- one mapping per repository of the project's modules (the list repeats a repository for each of its modules) -->
<project version="4">
  <component name="VcsDirectoryMappings">
<#assign mapped = []>
<#list repositories as repository>
<#if !mapped?seq_contains(repository.name)>
<#assign mapped = mapped + [repository.name]>
    <mapping directory="${config.developmentDirPath}/${repository.directory}" vcs="${repository.vcs}" />
</#if>
</#list>
  </component>
</project>
