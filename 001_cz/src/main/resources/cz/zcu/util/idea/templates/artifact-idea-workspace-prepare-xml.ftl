<#-- jar of the module with this tool (IdeaWorkspaceManager), artifacts/IdeaWorkspacePrepare.xml: config, project, module -->
<component name="ArtifactManager">
  <artifact type="jar" name="IdeaWorkspacePrepare">
    <output-path>${config.projectsOutPath}/artifacts/IdeaWorkspacePrepare</output-path>
    <root id="archive" name="IdeaWorkspacePrepare.jar">
      <element id="module-output" name="${module.name}" />
<#if module.hasSources>
      <element id="library" level="project" name="${module.name}_compile" />
</#if>
    </root>
  </artifact>
</component>
