<?xml version="1.0" encoding="UTF-8"?>
<#-- the modules of the project: their IML files are in <projectsRootPath>/modules -->
<project version="4">
  <component name="ProjectModuleManager">
    <modules>
<#list modules as module>
      <module fileurl="file://${config.projectsRootPath}/modules/${module.name}.iml" filepath="${config.projectsRootPath}/modules/${module.name}.iml" />
</#list>
    </modules>
  </component>
</project>
