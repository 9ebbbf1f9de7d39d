<?xml version="1.0" encoding="UTF-8"?>
<!--
	Sunopsis export of a knowledge module to a process: the module (SnpTrt) becomes the process, its
	lines (SnpLineTrt), in their order (OrdTrt), actions holding their command (DefTxt), each
	linked on success to the next. Ids are the import id prefix followed by TRT_<ITrt> and
	LINE_<ILineTrt>.
-->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:xs="http://www.w3.org/2001/XMLSchema" xmlns:proc="http://www.example.org/proc"
		xmlns:imp="urn:com.zenriza.ui.imp" exclude-result-prefixes="xs imp">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:param name="import.id" select="''"/>

	<xsl:key name="lines" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpLineTrt']" use="imp:field(., 'ITrt')"/>

	<!-- the value of a field of an object; "null" is no value -->
	<xsl:function name="imp:field" as="xs:string">
		<xsl:param name="object" as="element()"/>
		<xsl:param name="name" as="xs:string"/>
		<xsl:variable name="value" select="normalize-space($object/Field[@name = $name])"/>
		<xsl:sequence select="if ($value = 'null') then '' else $value"/>
	</xsl:function>

	<xsl:template match="/">
		<xsl:for-each select="(//Object[@class = 'com.sunopsis.dwg.dbobj.SnpTrt'])[1]">
			<xsl:variable name="lines" as="element()*">
				<xsl:perform-sort select="key('lines', imp:field(., 'ITrt'))">
					<xsl:sort select="number(imp:field(., 'OrdTrt'))"/>
				</xsl:perform-sort>
			</xsl:variable>
			<proc:process id="{concat($import.id, 'TRT_', imp:field(., 'ITrt'))}" name="{imp:field(., 'TrtName')}">
				<xsl:for-each select="$lines">
					<xsl:variable name="action" select="concat($import.id, 'LINE_', imp:field(., 'ILineTrt'))"/>
					<xsl:variable name="i" select="position()"/>
					<actionCode id="{$action}" name="{(imp:field(., 'SqlName')[. != ''], concat('Step ', $i))[1]}">
						<xsl:if test="$i &lt; count($lines)">
							<link id="{$action}_OK" targetId="{concat($import.id, 'LINE_', imp:field($lines[$i + 1], 'ILineTrt'))}" executionType="OK"/>
						</xsl:if>
						<code><xsl:value-of select="Field[@name = 'DefTxt'][. != 'null']"/></code>
					</actionCode>
				</xsl:for-each>
			</proc:process>
		</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>
