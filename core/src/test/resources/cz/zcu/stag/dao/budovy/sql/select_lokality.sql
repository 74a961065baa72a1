select lokalita from budovy
