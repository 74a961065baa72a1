<?xml version="1.0" encoding="UTF-8"?>
<#-- IML of one module (IdeaWorkspaceManager.createModuleImls): config, module, moduleDir -->
<module type="JAVA_MODULE" version="4">
  <component name="NewModuleRootManager" inherit-compiler-output="false">
    <output url="file://${config.projectsOutPath}/${module.name}/classes" />
    <output-test url="file://${config.projectsOutPath}/${module.name}/test-classes" />
    <exclude-output />
    <content url="file://${moduleDir}">
<#list module.pathSources![] as path>
      <sourceFolder url="file://${moduleDir}/${path}" isTestSource="false" />
</#list>
<#list module.pathResources![] as path>
      <sourceFolder url="file://${moduleDir}/${path}" type="java-resource" />
</#list>
<#list module.pathTestSources![] as path>
      <sourceFolder url="file://${moduleDir}/${path}" isTestSource="true" />
</#list>
<#list module.pathTestResources![] as path>
      <sourceFolder url="file://${moduleDir}/${path}" type="java-test-resource" />
</#list>
    </content>
    <orderEntry type="inheritedJdk" />
    <orderEntry type="sourceFolder" forTests="false" />
<#list module.modulesDependencyCompile![] as dependency>
    <orderEntry type="module" module-name="${dependency}" exported="" />
</#list>
<#list module.modulesDependencyProvided![] as dependency>
    <orderEntry type="module" module-name="${dependency}" scope="PROVIDED" />
</#list>
<#if module.hasSources>
    <orderEntry type="library" exported="" name="${module.name}_compile" level="project" />
    <orderEntry type="library" scope="PROVIDED" name="${module.name}_provided" level="project" />
</#if>
  </component>
</module>
